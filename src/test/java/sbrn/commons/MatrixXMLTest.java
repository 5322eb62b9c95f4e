/*
 * Round-trips float and int matrices through MatrixXML's colon-separated text, and checks that
 * null maps to null both ways.
 */
package sbrn.commons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class MatrixXMLTest {

	@Test
	public void floatAndIntMatricesRoundTrip() {
		float[][] floats = { { 1.5f, 2f }, { 3f, -4.25f } };
		String s = MatrixXML.arrayToString(floats);
		// Rows and columns come first, then the values row by row: 2:2 followed by 1.5, 2.0, 3.0,
		// -4.25.
		assertEquals("2:2:1.5:2.0:3.0:-4.25", s);
		float[][] back = MatrixXML.stringTo2DFloatArray(s);
		for (int i = 0; i < floats.length; i++) {
			// A delta of 0 demands exact float equality after parsing.
			assertArrayEquals(floats[i], back[i], 0f);
		}

		int[][] ints = { { 1, 2, 3 }, { 4, 5, -6 } };
		s = MatrixXML.arrayToString(ints);
		assertEquals("2:3:1:2:3:4:5:-6", s);
		assertArrayEquals(ints, MatrixXML.stringTo2DIntArray(s));
	}

	@Test
	public void nullGivesNull() {
		// The casts pick the float or int overload, which a bare null can't.
		assertNull(MatrixXML.arrayToString((float[][]) null));
		assertNull(MatrixXML.arrayToString((int[][]) null));
		assertNull(MatrixXML.stringTo2DFloatArray(null));
		assertNull(MatrixXML.stringTo2DIntArray(null));
	}
}
