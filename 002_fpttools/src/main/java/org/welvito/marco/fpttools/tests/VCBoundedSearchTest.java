/*
 * Holds the search tests shared by the bounded-search test classes, which plug in their search
 * through searchFactory. testRun solves five graph files with the parameter stored in each file,
 * checking the cover size and verifying the cover against the file. It then lowers the parameter
 * by one on four of those files and expects no solution.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import org.welvito.marco.fpttools.BoundedSearch;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.vc.VCSolution;
import org.welvito.marco.fpttools.vc.VCVerifier;
import org.junit.Test;

public abstract class VCBoundedSearchTest {
	
	/**
	 * Called once per solve with a freshly read problem, so no search reuses a problem another run
	 * has changed.
	 */
	public abstract BoundedSearch searchFactory(Problem p);
	
	@Test
	public void testRun(){
		VCSolution vcs;
		
		vcs = solve("graphs/test1.mis");
		// Together with the k-1 checks below, each size here is the smallest cover the search can
		// find for that file.
		assertEquals(3, vcs.getSolution().size());
		assertTrue(VCVerifier.verify("graphs/test1.mis", vcs));
		
		vcs = solve("graphs/test2.mis");
		assertEquals(4, vcs.getSolution().size());
		assertTrue(VCVerifier.verify("graphs/test2.mis", vcs));
		
		vcs = solve("graphs/test3.mis");
		assertEquals(5, vcs.getSolution().size());
		assertTrue(VCVerifier.verify("graphs/test3.mis", vcs));
		
		vcs = solve("graphs/test4.mis");
		assertEquals(6, vcs.getSolution().size());
		assertTrue(VCVerifier.verify("graphs/test4.mis", vcs));
		
		vcs = solve("graphs/test5.mis");
		assertEquals(25, vcs.getSolution().size());
		assertTrue(VCVerifier.verify("graphs/test5.mis", vcs));
		
		//now check that they all fail for k-1
		assertNull(solveMinusOne("graphs/test1.mis"));
		assertNull(solveMinusOne("graphs/test2.mis"));
		assertNull(solveMinusOne("graphs/test3.mis"));
		assertNull(solveMinusOne("graphs/test4.mis"));
		
	}

	private VCSolution solve(String file) {
		Problem p = DIMACSReader.readProblemFile(file);
		BoundedSearch s  = searchFactory(p);
		
		// A failed run fails the test here, so solve never returns a missing solution.
		assertTrue(s.run());
		return (VCSolution) s.getSolution();		
	}

	private Solution solveMinusOne(String file) {
		Problem p = DIMACSReader.readProblemFile(file);
		
		// Lowers the file's parameter by one before the search is built.
		p.decreseParameter();
		BoundedSearch s = searchFactory(p);
		
		// Returns null on failure so testRun can use assertNull.
		if (!s.run())
			return null;
		else return s.getSolution();
	}

	
}
