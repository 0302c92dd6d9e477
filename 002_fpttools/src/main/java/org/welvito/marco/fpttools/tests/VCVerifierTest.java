/*
 * Checks the vertex-cover verifier on test5 with a 25-vertex cover that is rebuilt before each
 * test. It also checks solution files for test4.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import java.util.Set;
import java.util.TreeSet;

import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.graphs.Graph;
import org.welvito.marco.fpttools.vc.VCVerifier;
import org.junit.Before;
import org.junit.Test;

public class VCVerifierTest {
	
	Graph g;
	Set<Integer> cover;
	
	@Before
	public void setUp() throws Exception {
		g = DIMACSReader.readGraphFile("graphs/test5.mis");
		
		// These 25 vertices match the cover size that the search tests expect for test5.
		int[] solution = {34, 46, 35, 9, 27, 5, 14, 15, 4, 23, 11, 16, 26, 40, 
				38, 24, 7, 37, 44, 32, 19, 3, 1, 42, 8 };
		
		cover = new TreeSet<Integer>();
		
		for (int x: solution)
			cover.add(x);
		
	}
	
	@Test
	public void testHornVC(){
		assertTrue(VCVerifier.verify(g, cover));
		
		// Adding an extra vertex, 50, keeps the set a cover.
		cover.add(50);
		assertTrue(VCVerifier.verify(g, cover));
		
		cover.remove(50);
		// Without vertex 34, some edge of test5 has neither endpoint in the set.
		cover.remove(34);
		assertFalse(VCVerifier.verify(g, cover));

	}

	@Test
	public void testVerifyFiles() {
		assertTrue(VCVerifier.verify("graphs/test4.mis", "graphs/test4.sol"));
		// Leaves the edge 1-2 uncovered.
		assertFalse(VCVerifier.verify("graphs/test4.mis", "graphs/test4-folded.sol"));
	}

}
