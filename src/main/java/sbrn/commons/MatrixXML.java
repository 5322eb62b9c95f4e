/*
 * Converts rectangular float and int matrices to and from a colon-separated string. The string
 * holds the row count, then the column count, then every value in row-major order. main
 * round-trips a random 5 by 2 float matrix and prints both versions.
 */
package sbrn.commons;

public class MatrixXML {

	public static void main(String[] args) {
		
		float [][] matrix = new float[5][2];
		
		for(int i = 0; i < 5; i++){
			matrix[i][0] = (float) Math.random();
			matrix[i][1] = (float) Math.random();
			System.out.println("Index " + i + ",0 = " + matrix[i][0]);
			System.out.println("Index " + i + ",1 = " + matrix[i][1]);
		}
		
		String test = MatrixXML.arrayToString(matrix);
		System.out.println();
		System.out.println(test);
		
		matrix = MatrixXML.stringTo2DFloatArray(test);
		System.out.println();
		
		for(int i = 0; i < matrix.length; i++){
			for(int j = 0; j < matrix[i].length; j++){
				System.out.println("Index " + i + "," + j + " = " + matrix[i][j]);
			}
		}
	}		
	
	public static String arrayToString(float[][] matrix) {
		if (matrix == null)
			return null;
		int n = matrix.length;
		// The column count comes from row 0 alone, so the matrix needs at least one row and every
		// row must be at least this wide.
		int m = matrix[0].length;
		StringBuffer sb = new StringBuffer();
		// For {{1,2},{3,4}} as floats the result is 2:2:1.0:2.0:3.0:4.0.
		sb.append(n + ":" + m);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < m; j++) {
				sb.append(":" + matrix[i][j]);
			}
		}
		return sb.toString();
	}

	public static float[][] stringTo2DFloatArray(String m) {
		if (m == null)
			return null;
		String[] values = m.split(":");
		int n = Integer.parseInt(values[0]);
		int l = Integer.parseInt(values[1]);
		float[][] matrix = new float[n][l];
		// Reading starts at token 2 because tokens 0 and 1 hold the dimensions, and values are
		// filled back in the same row-major order they were written.
		int cont = 2;
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < l; j++) {
				matrix[i][j] = Float.parseFloat(values[cont]);
				cont++;
			}
		}
		return matrix;
	}
	
	public static String arrayToString(int[][] matrix) {
		if (matrix == null)
			return null;
		int n = matrix.length;
		int m = matrix[0].length;
		StringBuffer sb = new StringBuffer();
		sb.append(n + ":" + m);
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < m; j++) {
				sb.append(":" + matrix[i][j]);
			}
		}
		return sb.toString();
	}

	public static int[][] stringTo2DIntArray(String m) {
		if (m == null)
			return null;
		String[] values = m.split(":");
		int n = Integer.parseInt(values[0]);
		int l = Integer.parseInt(values[1]);
		int[][] matrix = new int[n][l];
		int cont = 2;
		for (int i = 0; i < n; i++) {
			for (int j = 0; j < l; j++) {
				matrix[i][j] = Integer.parseInt(values[cont]);
				cont++;
			}
		}
		return matrix;
	}
	
	
	
}
