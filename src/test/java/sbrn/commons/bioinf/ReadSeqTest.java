/*
 * Runs ReadSeq against a loopback HTTP server that records the request's Content-Type and body and
 * answers "converted" with a status each test can set. One test checks the exact multipart form
 * posted and the output file. The other checks that an error status becomes an exception.
 */
package sbrn.commons.bioinf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.sun.net.httpserver.HttpServer;

import sbrn.commons.file.FileUtils;

public class ReadSeqTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private HttpServer server;

	private String contentType;

	private String body;

	/**
	 * The handler reads this when the request arrives, so a test may change it before calling
	 * convertFile.
	 */
	private int status = 200;

	@Before
	public void startServer() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			byte[] reply = "converted\n".getBytes("UTF-8");
			exchange.sendResponseHeaders(status, reply.length);
			OutputStream out = exchange.getResponseBody();
			out.write(reply);
			out.close();
		});
		server.start();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private ReadSeq readSeq(File out) throws Exception {
		File in = tmp.newFile("in.fa");
		FileUtils.writeFile(in, ">seq1\nACGT\n");
		ReadSeq readSeq = new ReadSeq(in, out);
		// Points ReadSeq at the local server so no outside service is contacted.
		readSeq.setReadSeqURL("http://localhost:" + server.getAddress().getPort() + "/cgi-bin/readseq.cgi");
		return readSeq;
	}

	@Test
	public void postsFormAndWritesReply() throws Exception {
		File out = new File(tmp.getRoot(), "out.gb");
		ReadSeq readSeq = readSeq(out);
		readSeq.setOutputFormat(ReadSeq.GENBANK);
		readSeq.convertFile();

		// "boundary=" is 9 characters; each delimiter in the body is the boundary prefixed with
		// "--".
		String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9);
		// The form uses bare \n line endings, sends the sequence as STRING_DATA and the format as
		// biosequence/genbank, and ends with the closing delimiter.
		assertEquals(boundary + "\nContent-Disposition: form-data; name=\"STRING_DATA\"\n\n>seq1\nACGT\n\n"
				+ boundary + "\nContent-Disposition: form-data; name=\"format\"\n\nbiosequence/genbank\n"
				+ boundary + "--\n", body);
		// The reply's line is written back with the platform line separator, not the server's \n.
		assertEquals("converted" + System.getProperty("line.separator"), FileUtils.readFile(out));
	}

	@Test
	public void errorStatusThrows() throws Exception {
		status = 500;
		try {
			readSeq(new File(tmp.getRoot(), "out.fa")).convertFile();
			fail();
		} catch (Exception e) {
			// The message must open with the status code the server returned.
			assertTrue(e.getMessage(), e.getMessage().startsWith("Unexpected server response: 500"));
		}
	}
}
