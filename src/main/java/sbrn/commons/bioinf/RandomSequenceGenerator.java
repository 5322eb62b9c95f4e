/*
 * Writes a text file of random sequences, each under a header line >random_sequenceN numbered from
 * 1. Letters are drawn uniformly from a 23-letter amino acid alphabet or a 4-letter nucleotide
 * alphabet. main only checks for four command-line arguments and passes them on.
 */
package sbrn.commons.bioinf;

import java.io.File;
import java.io.IOException;

import sbrn.commons.file.FileUtils;

public class RandomSequenceGenerator {
	
	private final static String [] aminos = new String[]{
		"A","P","B","Q","C",
		"R","D","S","E","T","F","U","G","V","H",
		"W","I","Y","K","Z","L","M","N"
	};

	private static final String [] nts= new String[]{"A", "C", "G", "T"};
	
	

	public static void main(String[] args) {
		if (args.length != 4) {
			System.out
					.println("RandomSequenceGenerator USAGE:\n java RandomSequenceGenerator <seqlength> <aa|nt> <numseqs> <filepath>");
			return;
		}
		int seqLength = Integer.parseInt(args[0]);
		String type = args[1];
		int number = Integer.parseInt(args[2]);
		String path = args[3];
		makeSequences(seqLength, type, number, path);
	}

	public static void makeSequences(int seqLength, String type, int number,
			String path) {
		String seq = "";
		String seqName = "";
		StringBuffer content = new StringBuffer();
		
		long toSelect = -1;
		int index = -1;
		int seqNumber = 1;

		// Any type other than aa produces nucleotide sequences.
		if (type.equals("aa")) {
			for (int i = 0; i < number; i++) {
				seq = "";
				seqName = ">random_sequence" + seqNumber + "\n";
				for (int j = 0; j < seqLength; j++) {
					toSelect = -1;
					index = -1;
					// Draws whole numbers from 0 to 99 and retries until one falls in 0..22, a
					// valid index into aminos, so each letter is equally likely.
					while (toSelect > 22 || toSelect < 0) {
						toSelect = (long) (Math.random() * 100);
						index = (int) toSelect;
					}
					seq+=aminos[index];
				}
				seqNumber++;
				
				content.append(seqName + seq + "\n");
			}
		} else {
			for (int i = 0; i < number; i++) {
				seq="";
				seqName = ">random_sequence" + seqNumber + "\n";
				for (int j = 0; j < seqLength; j++) {
					toSelect = -1;
					index = -1;
					while (toSelect > 3 || toSelect < 0) {
						toSelect = (long) (Math.random() * 100);
						index = (int) toSelect;
					}
					seq+= nts[index];
				}
				seqNumber++;
				
				content.append(seqName + seq + "\n");
			}
		}
		
		// Write failures are printed rather than thrown, so callers get no signal that the file
		// was not written.
		try {
			FileUtils.writeFile(new File(path), content.toString());
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

}
