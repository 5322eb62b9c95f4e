package sbrn.commons.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class FileUtils {

	/**
	 * reads a text file and returns the underlying text
	 * @param file
	 * @return
	 * @throws IOException
	 */
	public static String readFile(File file) throws IOException{
		// The capacity is only a hint taken from the byte length.
		StringBuilder inputContent = new StringBuilder((int) file.length());
		BufferedInputStream bis = new BufferedInputStream( new FileInputStream(file));
		byte [] input = new byte[4096];
		int i = 0;
		while ((i = bis.read(input)) != -1) {
			// Each chunk is decoded with the platform default charset.
			inputContent.append(new String(input, 0, i));
		}
		bis.close();
		return inputContent.toString();
	}
	
	/**
	 * writes the given content to a text file
	 * @param file
	 * @param content
	 * @throws IOException
	 */
	public static void writeFile(File file, String content) throws IOException{
		// Replaces any existing file, encoding with the platform default charset.
		Writer out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file)));
		out.write(content);
		out.close();
	}
	
	/**
	 * Writes a file using an input stream and a File
	 * @param file
	 * @param in
	 * @throws IOException
	 */
	public static void writeFile(File file, InputStream in)
			throws IOException {
		BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
		BufferedInputStream bis = new BufferedInputStream(in);
		byte [] input = new byte[4096];
		int i = 0;
		while ((i = bis.read(input)) != -1) {
			bos.write(input, 0, i);
		}
		// This also closes the stream the caller passed in.
		bis.close();
		bos.close();
	}
	
	
	public static void copyFile(File input, File output, boolean deleteInput) throws IOException{
		writeFile(output, new BufferedInputStream(new FileInputStream(input)));
		// The input is deleted only if the copy finished without an exception. The result of
		// delete is ignored.
		if(deleteInput){
			input.delete();
		}
	}
	/**
	 * Empty your directory
	 * @param dir
	 * @param deleteFolderAfter
	 */
	public static void emptyDirectory(File dir, boolean deleteFolderAfter){
		if(!dir.isDirectory()){
			return;
		}
		try{
			for(File file : dir.listFiles()){
				// Subdirectories are emptied first because File.delete fails on a non-empty
				// directory. All errors, including a null listing, are swallowed.
				if(file.isDirectory())emptyDirectory(file, deleteFolderAfter);
				file.delete();
			}
			if(deleteFolderAfter)dir.delete();
		}catch(Exception ex){}
	}
	
	/**
	 * Download File from a url
	 * @param url
	 * @param file
	 * @throws IOException
	 */
	public static void downloadFile(URL url, File file) throws IOException {
		// An error status makes getInputStream throw IOException before any file is written.
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		InputStream is = con.getInputStream();
		writeFile(file, is);
	}
	

	/**
	 * builds a file by appending each name as a child path of the parent
	 * @param parent
	 * @param name
	 * @return
	 */
	public static File getFile(File parent, Object ... name){
		File result = parent;
		for(Object n : name){
			// With no names the parent itself is returned, and a null name throws.
			result = new File(result, n.toString());
		}
		return result;
	}
	
	/**
	 * Gets the Size of the files from the zip
	 * @param zipFile
	 * @return
	 */
	public static long getZipfileEntriesSize(String zipFile){
		long total = 0;
		try {
			ZipFile zf = new ZipFile(zipFile);
			Enumeration<? extends ZipEntry> zipEnum = zf.entries();
			while (zipEnum.hasMoreElements()) {
				// getSize returns -1 when a size is unknown, which lowers the total.
				total += zipEnum.nextElement().getSize();
			}
			zf.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return total;
	}
	
	/**
	 * Gets the Size of the files from the zip
	 * @param in
	 * @return
	 */
	public static long getZipfileEntriesSize(InputStream in){
		long total = 0;
		try {
			ZipInputStream zipInput = new ZipInputStream(in);
			ZipEntry entry = zipInput.getNextEntry();
			while(entry != null){
				// Closing the entry first reads it through, so sizes stored after the data are set
				// before getSize is called. The stream is left open.
				zipInput.closeEntry();
				total += entry.getSize();
				entry = zipInput.getNextEntry();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return total;
	}

}
