/*
 * Runs the Horn vertex-cover builders on tests/horn.cnf and compares the .mis graphs they write
 * with the expected edges. Each graph is read as a set of lines with every edge written smaller
 * vertex first, so line order and edge direction do not matter. Where reduction renumbers
 * vertices, only the sorted degree lists are compared. tearDown resets the static anti-Horn flag
 * and deletes the output files, so each test starts from the same state.
 */
package org.welvito.marco.bdtools;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Assert;
import org.junit.Test;

public class HornVCTest {

	static final String CNF = "tests/horn.cnf";

	@After
	public void tearDown() {
		// The flag is static, so a value left by one test would carry into the next.
		HornVCFlyBuilder.antiHorn = false;
		for (String suffix : new String[] {".mis", ".nice", ".nice.mis", ".clean"})
			new File(CNF + suffix).delete();
	}

	/** The "p edge" line, then each edge as "e v w" with v < w. */
	private static Set<String> graph(String file) throws IOException {
		Set<String> res = new HashSet<String>();
		for (String line : Files.readAllLines(Paths.get(file))) {
			String[] p = line.split(" ");
			// Only edge lines are parsed, and "e 3 1" becomes "e 1 3"; the header's first token is
			// "p", so it is kept as is.
			if (p[0].equals("e") && Integer.parseInt(p[1]) > Integer.parseInt(p[2]))
				line = "e " + p[2] + " " + p[1];
			res.add(line);
		}
		return res;
	}

	private static Set<String> graph(String... lines) {
		return new HashSet<String>(Arrays.asList(lines));
	}

	/**
	 * Degree lists survive vertex renumbering. The ten slots allow vertex numbers 0 to 9 only. For
	 * e 1 3, e 3 5, e 3 6 and e 5 6 the counts are 1, 3, 2 and 2, giving [1, 2, 2, 3].
	 */
	private static List<Integer> degrees(Set<String> graph) {
		List<Integer> res = new ArrayList<Integer>(Collections.nCopies(10, 0));
		for (String line : graph)
			if (line.startsWith("e "))
				for (String v : line.substring(2).split(" "))
					res.set(Integer.parseInt(v), res.get(Integer.parseInt(v)) + 1);
		// Drops slots with no edge, such as slot 0, so vertices removed by reduction do not count.
		res.removeAll(Collections.singleton(0));
		Collections.sort(res);
		return res;
	}

	@Test
	public void testHornVCBuilder() throws IOException {
		// Positive literals of a clause are joined pairwise.
		HornVCBuilder.buildVCfromSAT(CNF);
		Assert.assertEquals(graph("p edge 6 4", "e 1 3", "e 3 5", "e 3 6", "e 5 6"), graph(CNF + ".mis"));

		// 2 and 4 have no edge: they go, and 1, 3, 5, 6 become 1 to 4.
		HornVCBuilder.buildVCfromSAT(CNF, true);
		Assert.assertEquals(graph("p edge 4 4", "e 1 2", "e 2 3", "e 2 4", "e 3 4"), graph(CNF + ".mis"));
	}

	@Test
	public void testHornVCFlyBuilder() throws IOException {
		HornVCBuilder.buildVCfromSAT(CNF);
		Set<String> horn = graph(CNF + ".mis");

		// The header and the comment are no clauses; "-1 -3 0  " is one.
		HornVCFlyBuilder.main(new String[] {CNF, "no-reduce"});
		Assert.assertEquals(horn, graph(CNF + ".mis"));
		// The no-reduce option writes no .clean file.
		Assert.assertFalse(new File(CNF + ".clean").exists());

		HornVCFlyBuilder.main(new String[] {CNF});
		Set<String> reduced = graph(CNF + ".mis");
		Assert.assertTrue(reduced.contains("p edge 4 4"));
		Assert.assertEquals(degrees(horn), degrees(reduced));

		HornVCFlyBuilder.main(new String[] {CNF, "nice"});
		Assert.assertEquals("p cnf 6 4", Files.readAllLines(Paths.get(CNF + ".nice")).get(0));
		Assert.assertTrue(graph(CNF + ".nice.mis").contains("p edge 4 4"));
	}

	@Test
	public void testAntiHorn() throws IOException {
		// The variables of each clause's negative literals are joined.
		HornVCFlyBuilder.main(new String[] {"-anti", CNF, "no-reduce"});
		Assert.assertEquals(graph("p edge 6 2", "e 1 3", "e 2 4"), graph(CNF + ".mis"));
	}
}
