/*
 * Serves fixed bytes from a loopback HTTP server and checks that TavernaUtils.downloadFile saves
 * them directly in the system temp folder and returns that path.
 */
package sbrn.commons;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import sbrn.commons.file.FileUtils;

public class TavernaUtilsTest {

	@Test
	public void downloadFileIntoTempFolder() throws Exception {
		byte[] data = "served bytes\n".getBytes("UTF-8");
		// Port 0 lets the system pick a free port, read back through getAddress when the URL is
		// built.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			exchange.sendResponseHeaders(200, data.length);
			OutputStream out = exchange.getResponseBody();
			out.write(data);
			out.close();
		});
		server.start();
		try {
			String path = TavernaUtils.downloadFile("http://localhost:" + server.getAddress().getPort() + "/file.zip");
			File file = new File(path);
			assertEquals(new File(System.getProperty("java.io.tmpdir")), file.getParentFile());
			assertEquals("served bytes\n", FileUtils.readFile(file));
			// The saved file is deleted by hand because it lands outside any test-managed folder.
			file.delete();
		} finally {
			server.stop(0);
		}
	}
}
