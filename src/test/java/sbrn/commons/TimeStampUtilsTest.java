/*
 * Checks TimeStampUtils' seconds-to-walltime formatting and its difference between two timestamps,
 * including the -1 it returns for unparsable input.
 */
package sbrn.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TimeStampUtilsTest {

	private static final String FORMAT = "yyyyMMddHHmmss";

	@Test
	public void walltimeAndTimePassed() {
		// 3725 s is 1 h, 2 min and 5 s.
		assertEquals("01:02:05", TimeStampUtils.makeWalltime(3725));
		// 01:02:03 after midnight is 3600 + 120 + 3 = 3723 s.
		assertEquals(3723, TimeStampUtils.getTimePassed("20260101000000", "20260101010203", FORMAT));
		assertEquals(-1, TimeStampUtils.getTimePassed("20260101000000", "not a time", FORMAT));
	}

	@Test
	public void addSecondsToCurrentTime() {
		String now = TimeStampUtils.getTime(FORMAT);
		String later = TimeStampUtils.addSecondsToCurrentDateAndTime(90);
		long passed = TimeStampUtils.getTimePassed(now, later, FORMAT);
		// 91 covers a second boundary crossed between the two calls.
		assertTrue("passed " + passed, passed == 90 || passed == 91);
	}
}
