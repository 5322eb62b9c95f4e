/*
 * Exercises TimeStampUtils, TavernaUtils and FileUtils in one run from the zip URL given as the
 * first argument. It prints two timestamps 90 seconds apart and downloads the file. It sizes the
 * zip's entries both from the path and from a stream, then copies the download into a temp folder
 * and empties that folder.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Arrays;

import sbrn.commons.TavernaUtils;
import sbrn.commons.TimeStampUtils;
import sbrn.commons.file.FileUtils;

/**
 * Runs the library calls that have no main of their own.
 * java -cp target/classes examples/CommonsExample.java <url of a zip file>
 */
public class CommonsExample {

	public static void main(String[] args) throws Exception {
		String format = "yyyyMMddHHmmss";
		String now = TimeStampUtils.getTime(format);
		// getTimePassed parses later with the same pattern as now, so the printed gap is 90 s, or
		// 91 s if the clock ticks between the two calls.
		String later = TimeStampUtils.addSecondsToCurrentDateAndTime(90);
		System.out.println(now + " + 90 s = " + later + ", "
				+ TimeStampUtils.makeWalltime(TimeStampUtils.getTimePassed(now, later, format)) + " apart");

		// With no argument, args[0] throws ArrayIndexOutOfBoundsException before anything is
		// downloaded.
		String path = TavernaUtils.downloadFile(args[0]);
		System.out.println("downloaded to " + path);
		System.out.println("zip entries size from path: " + FileUtils.getZipfileEntriesSize(path));
		try (InputStream in = new FileInputStream(path)) {
			System.out.println("zip entries size from stream: " + FileUtils.getZipfileEntriesSize(in));
		}

		File folder = FileUtils.getFile(new File(System.getProperty("java.io.tmpdir")), "sbrn-commons-example");
		folder.mkdirs();
		FileUtils.copyFile(new File(path), FileUtils.getFile(folder, "download.zip"), true);
		System.out.println(folder + " holds " + Arrays.toString(folder.list()));
		// With true the folder itself goes too, so the last line prints false for it.
		FileUtils.emptyDirectory(folder, true);
		System.out.println("left behind: folder " + folder.exists() + ", download " + new File(path).exists());
	}
}
