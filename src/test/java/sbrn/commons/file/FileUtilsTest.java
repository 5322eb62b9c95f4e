/*
 * Checks FileUtils' file I/O. It writes and reads text, builds nested paths and moves a file with
 * copyFile. It empties directories with and without removing them, and sums zip entry sizes read
 * from a path and from a stream.
 */
package sbrn.commons.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writeReadAndMoveFile() throws Exception {
		File in = tmp.newFile("in.txt");
		FileUtils.writeFile(in, "line one\nline two\n");
		assertEquals("line one\nline two\n", FileUtils.readFile(in));

		// Each part, including the int 1, becomes one more path level below the root.
		File out = FileUtils.getFile(tmp.getRoot(), "a", 1, "out.txt");
		assertEquals(new File(new File(new File(tmp.getRoot(), "a"), "1"), "out.txt"), out);
		out.getParentFile().mkdirs();
		FileUtils.copyFile(in, out, true);
		// Passing true to copyFile removes the source, so the copy acts as a move.
		assertFalse(in.exists());
		assertEquals("line one\nline two\n", FileUtils.readFile(out));
	}

	@Test
	public void emptyDirectoryWithAndWithoutFolder() throws Exception {
		File dir = tmp.newFolder("dir");
		new File(dir, "sub/deeper").mkdirs();
		FileUtils.writeFile(new File(dir, "sub/deeper/f.txt"), "x");
		FileUtils.writeFile(new File(dir, "g.txt"), "y");

		// With false, nested folders and files go but dir stays.
		FileUtils.emptyDirectory(dir, false);
		assertTrue(dir.exists());
		assertEquals(0, dir.list().length);

		// A fresh subfolder makes dir non-empty, so the true case must delete its contents before
		// dir itself.
		new File(dir, "sub").mkdir();
		FileUtils.emptyDirectory(dir, true);
		assertFalse(dir.exists());
	}

	@Test
	public void zipEntriesSizeFromPathAndStream() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("a.txt"));
		// The sizes summed are uncompressed: 1000 zero bytes plus 5 for "hello" give 1005,
		// although the zeros compress far smaller.
		zip.write(new byte[1000]);
		zip.putNextEntry(new ZipEntry("b/c.txt"));
		zip.write("hello".getBytes("UTF-8"));
		// Closing the stream writes the zip's central directory, which a complete archive file
		// needs.
		zip.close();
		File file = tmp.newFile("test.zip");
		FileUtils.writeFile(file, new ByteArrayInputStream(bytes.toByteArray()));

		assertEquals(1005, FileUtils.getZipfileEntriesSize(file.getPath()));
		assertEquals(1005, FileUtils.getZipfileEntriesSize(new ByteArrayInputStream(bytes.toByteArray())));
	}
}
