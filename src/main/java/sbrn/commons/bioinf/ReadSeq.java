package sbrn.commons.bioinf;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import sbrn.commons.file.FileUtils;

/**
 * Converts a sequence file by posting it to a web form and saving the reply. The constants are
 * format names, sent as "biosequence/<name>".
 */
public class ReadSeq {

	public final static String IG = "ig";

	public final static String GENBANK = "genbank";

	public final static String NBRF = "nbrf";

	public final static String EMBL = "embl";

	public final static String GCG = "gcg";

	public final static String STRIDER = "strider";

	public final static String FASTA = "fasta";

	public final static String PHYLIP2 = "phylip2";

	public final static String PHYLIP = "phylip";

	public final static String PLAIN = "plain";

	public final static String CODATA = "codata";

	public final static String MSF = "msf";

	public final static String NEXUS = "nexus";

	public final static String PRETTY = "pretty";

	public final static String XML = "xml";

	public final static String CLUSTAL = "clustal";

	public final static String FFF = "fff";

	public final static String GFF = "gff";

	public final static String ACEDB = "acedb";

	private File inputFile;

	private File outputFile;

	/**
	 * This is the default endpoint, which setReadSeqURL replaces.
	 */
	private String readSeqURL = "http://www.ebi.ac.uk/cgi-bin/readseq.cgi";

	private String format = FASTA;

	/**
	 * Arguments are the input path, then the output path. The output format stays FASTA.
	 */
	public static void main(String[] args) throws Exception {
		File inputFile = new File(args[0]);
		File outputFile = new File(args[1]);
		new ReadSeq(inputFile, outputFile).convertFile();
	}

	public ReadSeq(File in, File out) {
		this.inputFile = in;
		this.outputFile = out;
	}

	public void setOutputFormat(String format) {
		this.format = format;
	}

	public void setReadSeqURL(String readSeqURL) {
		this.readSeqURL = readSeqURL;
	}

	/**
	 * The body is a multipart form with two fields, the file text and the target format. The final
	 * boundary line ends in "--".
	 */
	public void convertFile() throws Exception {
		String boundary = "---------------------------7d63e14c041a";
		String inputContent = FileUtils.readFile(inputFile);

		StringBuilder buffer = new StringBuilder();
		buffer.append("--" + boundary + '\n');
		buffer.append("Content-Disposition: form-data; name=\"STRING_DATA\""
				+ '\n' + '\n');
		buffer.append(inputContent + '\n');
		buffer.append("--" + boundary + '\n');
		buffer.append("Content-Disposition: form-data; name=\"format\"" + '\n'
				+ '\n');
		buffer.append("biosequence/" + format + '\n');
		buffer.append("--" + boundary + "--" + '\n');

		URL url = new URL(readSeqURL);
		HttpURLConnection connection = (HttpURLConnection) url
				.openConnection();
		// Indicates if the URL connection allows output
		connection.setDoOutput(true);
		// Indicates if the URL connection allows input
		connection.setDoInput(true);
		// if true than a cached copy is returned if available
		connection.setUseCaches(false);
		connection.setRequestMethod("POST");

		// Sets the general request property.
		connection.setRequestProperty("Content-Length", "" + buffer.length());
		connection.setRequestProperty("Content-Language", "en-US");
		// This boundary must match the one written into the body.
		connection
				.setRequestProperty("Content-Type",
						"multipart/form-data; boundary=" + boundary);

		// Sets if the redirects requests should be automatically followed by
		// the
		// method
		HttpURLConnection.setFollowRedirects(true);
		// Sets a specified timeout value, in milliseconds, to be used when
		// opening a communications link to the resource referenced by this
		// URLConnection. If the timeout expires before the connection can be
		// established, a java.net.SocketTimeoutException is raised. A timeout
		// of
		// zero is interpreted as an infinite timeout.
		connection.setConnectTimeout(30000);
		// setFollowRedirects above is static and applies to every HttpURLConnection in the JVM.
		// Connecting and reading are each capped at 30 seconds, and a slower reply throws
		// SocketTimeoutException.
		connection.setReadTimeout(30000);

		BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
				connection.getOutputStream()));
		writer.write(buffer.toString());
		// The flush must come before getResponseCode, which completes the request. The writer
		// stays open until the reply is saved.
		writer.flush();
		// Any status other than 200 throws, and the output file is not touched.
		if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
			throw new Exception("Unexpected server response: "
					+ connection.getResponseCode() + " "
					+ connection.getResponseMessage());
		} else {
			writeToFile(connection.getInputStream(), outputFile);
		}
		writer.close();
	}

	private void writeToFile(InputStream in, File outputFile)
			throws IOException {
		// Line breaks are rewritten to the platform separator, and the last line always gets one.
		String lineSeparator = System.getProperty("line.separator");
		String line;
		BufferedReader reader = new BufferedReader(new InputStreamReader(in));
		BufferedWriter writer = new BufferedWriter(new FileWriter(outputFile));
		while ((line = reader.readLine()) != null) {
			writer.write(line + lineSeparator);
		}
		reader.close();
		writer.close();
	}

}
