/*
 * Downloads the resource at the given IRI into the temp directory, names the file from the user
 * name plus the current milliseconds, and returns its path.
 */
package sbrn.commons;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import sbrn.commons.file.FileUtils;

public class TavernaUtils {
	
	public static String downloadFile(String iri) throws IOException{
		
		String userName = System.getProperty("user.name");
		long time = System.currentTimeMillis();
		
		File fileResult = new File(System.getProperty("java.io.tmpdir"), userName+time);
		FileUtils.downloadFile(new URL(iri), fileResult);
		return fileResult.getPath();
	}

}
