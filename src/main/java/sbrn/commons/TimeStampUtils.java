package sbrn.commons;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class TimeStampUtils {

	/**
	 * gets the current date and time in the given format
	 * @param dateFormat
	 * @return
	 */
	public static String getTime(String dateFormat){
		return formatDate((new GregorianCalendar()).getTime(), dateFormat);
	}
	
	/**
	 * Uses the JVM default locale, so month and day names follow its settings.
	 */
	private static String formatDate(Date date, String dateFormat){
		Locale currentLocale = Locale.getDefault();
		return new SimpleDateFormat(dateFormat,currentLocale).format(date);
	}
	
	public static String addSecondsToCurrentDateAndTime(int seconds){
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.add(Calendar.SECOND, seconds);
		// The fixed 14-digit layout sorts correctly as plain text.
		return formatDate(calendar.getTime(), "yyyyMMddHHmmss"); 
	}
	
	private static long getSeconds(String time) {
		// Expects "HH:mm:ss" at fixed positions, so "01:02:03" gives 3723.
		String hours = time.substring(0, 2);
		String minutes = time.substring(3, 5);
		String seconds = time.substring(6);
		return (Integer.parseInt(hours) * 60 * 60) + (Integer.parseInt(minutes) * 60)
				+ Integer.parseInt(seconds);
	}
	
	
	/**
	 * Transforms the input seconds in format HH:mm:ss
	 * @param seconds
	 * @return
	 */
	public static String makeWalltime(long seconds){
		int sec = (int) (seconds % 60);
		int min = (int) ((seconds / 60) % 60);
		// Hours do not wrap at 24: 90000 seconds gives "25:00:00".
		int hours = (int) (seconds / 3600);
		String ssec = (sec < 10 ? "0" : "") + sec;
		String smin = (min < 10 ? "0" : "") + min;
		String shours = (hours < 10 ? "0" : "") + hours;

		return shours + ":" + smin + ":" + ssec;

	}
	
	/**
	 * get the time passed in seconds, will return -1 in case a time cannot be parsed with the given format
	 * @param startTime 
	 * @param endTime 
	 * @param dateFormat 
	 * @return
	 */
	public static long getTimePassed(String startTime, String endTime, String dateFormat){
		SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
		long timeMilliseconds = -1;
		try {
			Date start = sdf.parse(startTime);
			Date end = sdf.parse(endTime);
			timeMilliseconds = (end.getTime()) - (start.getTime());
		} catch (ParseException e) {
			return -1;
		}
		// Integer division truncates toward zero, so 1999 ms gives 1.
		return timeMilliseconds/1000;
	}
}
