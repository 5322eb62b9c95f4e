/*
 * Stand-in for EBI's readseq web service (readseq.cgi), which sbrn.commons.bioinf.ReadSeq posts to and
 * which can't be reached here. It reads ReadSeq's form and hands the conversion to Debian's packages:
 * readseq (package readseq) and seqret (package emboss).
 * Start: java stubs/ReadSeqService.java [port]   (default 8080, bound to localhost)
 */
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ReadSeqService {

	/** formats written by readseq, phylip2 being readseq's phylip3.2 */
	private static final List<String> READSEQ = List.of("ig", "genbank", "nbrf", "embl", "gcg", "strider",
			"fasta", "phylip2", "phylip", "plain", "codata", "msf", "nexus", "pretty");

	/** formats written by EMBOSS seqret */
	private static final List<String> SEQRET = List.of("clustal", "gff", "acedb");

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", ReadSeqService::convert);
		server.start();
		System.out.println("readseq stand-in listening on http://localhost:" + port + "/");
	}

	private static void convert(HttpExchange exchange) throws IOException {
		String type = exchange.getRequestHeaders().getFirst("Content-Type");
		String boundary = type.substring(type.indexOf("boundary=") + 9);
		Map<String, String> form = readForm(new String(exchange.getRequestBody().readAllBytes(),
				StandardCharsets.UTF_8), boundary);
		String format = form.getOrDefault("format", "").trim().replaceFirst("^biosequence/", "");

		if (!READSEQ.contains(format) && !SEQRET.contains(format)) {
			reply(exchange, 400, "Unsupported output format: " + format + "\n");
			return;
		}
		Path input = Files.createTempFile("readseq", ".seq");
		Path errors = Files.createTempFile("readseq", ".err");
		try {
			Files.writeString(input, form.getOrDefault("STRING_DATA", ""));
			String file = input.toString();
			List<String> command = READSEQ.contains(format)
					? List.of("readseq", "-a", "-f=" + (format.equals("phylip2") ? "phylip3.2" : format), file)
					: List.of("seqret", "-auto", "-sequence", file, "-osformat2", format, "-outseq", "stdout");
			Process process = new ProcessBuilder(command).redirectError(errors.toFile()).start();
			byte[] output = process.getInputStream().readAllBytes();
			if (process.waitFor() == 0) {
				reply(exchange, 200, new String(output, StandardCharsets.UTF_8));
			} else {
				reply(exchange, 500, Files.readString(errors));
			}
		} catch (InterruptedException e) {
			throw new IOException(e);
		} finally {
			Files.delete(input);
			Files.delete(errors);
		}
	}

	/**
	 * splits the form into its parts at each line holding the boundary: a Content-Disposition line,
	 * a blank line, then the value
	 */
	private static Map<String, String> readForm(String body, String boundary) {
		Map<String, String> form = new HashMap<>();
		String name = null;
		StringBuilder value = null;
		for (String line : body.split("\r?\n", -1)) {
			if (line.contains(boundary)) {
				if (name != null) form.put(name, value.toString());
				name = null;
				value = null;
			} else if (value != null) {
				value.append(line).append('\n');
			} else if (line.contains("name=\"")) {
				name = line.substring(line.indexOf("name=\"") + 6, line.indexOf('"', line.indexOf("name=\"") + 6));
			} else if (line.isEmpty() && name != null) {
				value = new StringBuilder();
			}
		}
		return form;
	}

	private static void reply(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain");
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
