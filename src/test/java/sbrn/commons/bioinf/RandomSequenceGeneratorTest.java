/*
 * Writes random FASTA files for the "aa" and "nt" alphabets and checks their layout, residue
 * letters and that A turns up about as often as a fair share.
 */
package sbrn.commons.bioinf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sbrn.commons.file.FileUtils;

public class RandomSequenceGeneratorTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesFastaRecordsOfEachAlphabet() throws Exception {
		check("aa", "[APBQCRDSETFUGVHWIYKZLMN]{40}");
		check("nt", "[ACGT]{40}");
	}

	/**
	 * Both runs expect about 1000 A's: 100 × 230 = 23000 residues over 23 letters, or 100 × 40 =
	 * 4000 over 4. The 850 floor leaves room for chance.
	 */
	@Test
	public void firstResidueIsAsLikelyAsTheOthers() throws Exception {
		assertTrue(countA("aa", 230) > 850);
		assertTrue(countA("nt", 40) > 850);
	}

	private int countA(String type, int seqLength) throws Exception {
		File file = new File(tmp.getRoot(), type + "100.fasta");
		RandomSequenceGenerator.makeSequences(seqLength, type, 100, file.getPath());
		// Headers hold no capital A, so only residues are counted.
		return FileUtils.readFile(file).replaceAll("[^A]", "").length();
	}

	private void check(String type, String sequence) throws Exception {
		File file = new File(tmp.getRoot(), type + ".fasta");
		RandomSequenceGenerator.makeSequences(40, type, 3, file.getPath());
		String[] lines = FileUtils.readFile(file).split("\n");
		// Three records of a header and one sequence line each give 6 lines, so a 40-residue
		// sequence must not wrap.
		assertEquals(6, lines.length);
		for (int i = 0; i < 3; i++) {
			assertEquals(">random_sequence" + (i + 1), lines[2 * i]);
			assertTrue(lines[2 * i + 1], lines[2 * i + 1].matches(sequence));
		}
	}
}
