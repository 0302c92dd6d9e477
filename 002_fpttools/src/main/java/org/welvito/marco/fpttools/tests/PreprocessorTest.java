/*
 * Checks the simple preprocessor on three small graphs, one per reduction that the test names mark
 * R2, R3 and R4. Each test reads a problem, runs the preprocessor on it in place, and checks which
 * vertices lost all their neighbours and that the other degrees stay unchanged. It also checks how
 * far the parameter dropped and what the partial solution holds. On test2, vertices 3 and 5 are
 * emptied, only 3 is taken and k falls by one. On test3, vertices 3, 6 and 7 are emptied, 3 and 6
 * are taken and k falls by two. On test4, vertices 2 and 8 are emptied and vertex 5 takes over 8's
 * neighbour 9; k falls by one while no vertex is taken. A last test checks that the partial
 * solution is empty before run() and non-empty after it.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.vc.SimplePreprocessor;
import org.welvito.marco.fpttools.vc.VCSolution;
import org.junit.Test;

public class PreprocessorTest {

	@Test
	public void testRunR2() {
		Problem p = DIMACSReader.readProblemFile("graphs/test2.mis");
		// Saved before run() because run() lowers the problem's parameter in place.
		int k = p.getParameter();
		
		SimplePreprocessor pp = new SimplePreprocessor(p);
		
		pp.run();
		
		assertTrue("5 is not in the graph", 
				p.getGraph().get(5).size() == 0);
		assertTrue("3 is not in the graph", 
				p.getGraph().get(3).size() == 0);
		assertTrue("The rest of the graphs stays unchanged",
				p.getGraph().get(1).size() == 3 && 
				p.getGraph().get(2).size() == 3 &&
				p.getGraph().get(4).size() == 3 &&
				p.getGraph().get(6).size() == 3);
		
		// One vertex was taken, so the parameter drops by exactly one.
		assertEquals("k-1",k-1,p.getParameter());
				
		assertNotNull(pp.getPartialSolution());
		
		VCSolution vcs = (VCSolution) pp.getPartialSolution();
		
		assertEquals("Partial solution size = 1",1,vcs.getSolution().size());
		// The solution set is copied into a list only to read its single element, which must be 3.
		assertTrue("Partial solution contains 3",((Integer) new ArrayList<Integer>(vcs.getSolution()).get(0)).intValue() == 3);		
		
	}
	
	@Test
	public void testRunR3() {
		Problem p = DIMACSReader.readProblemFile("graphs/test3.mis");
		int k = p.getParameter();
		
		SimplePreprocessor pp = new SimplePreprocessor(p);
		
		pp.run();
		
		assertTrue("3 is not in the graph", 
				p.getGraph().get(3).size() == 0);
		assertTrue("6 is not in the graph", 
				p.getGraph().get(6).size() == 0);
		assertTrue("7 is not in the graph",
				p.getGraph().get(7).size() == 0);
		
		assertTrue("The rest of the graphs stays unchanged",
				p.getGraph().get(1).size() == 3 && 
				p.getGraph().get(2).size() == 3 &&
				p.getGraph().get(4).size() == 3 &&
				p.getGraph().get(5).size() == 3);
		// Two vertices were taken, so the parameter drops by two.
		assertEquals("k-2",k-2,p.getParameter());
				
		assertNotNull(pp.getPartialSolution());
		
		VCSolution vcs = (VCSolution) pp.getPartialSolution();
		
		assertEquals("Partial solution size = 2",2,vcs.getSolution().size());
		assertTrue("Partial solution contains 3 and 6",
				vcs.getSolution().contains(3) && vcs.getSolution().contains(6));		
		
	}

	@Test
	public void testRunR4() {
		Problem p = DIMACSReader.readProblemFile("graphs/test4.mis");
		int k = p.getParameter();
		
		SimplePreprocessor pp = new SimplePreprocessor(p);
		
		pp.run();
		
		assertTrue("8 is not in the graph", 
				p.getGraph().get(8).size() == 0);
		assertTrue("2 is not in the graph", 
				p.getGraph().get(2).size() == 0);
		// Vertex 5 now has six neighbours, including 9, which was 8's neighbour before.
		assertTrue("5 has now 6 neighbors",
				p.getGraph().get(5).size() == 6);
		assertTrue("9 is not connected to 8 but to 5", 
				!p.getGraph().get(9).contains(8) &&
				p.getGraph().get(9).contains(5));
		
		assertTrue("The rest of the graphs stays unchanged",
				p.getGraph().get(1).size() == 3 &&
				p.getGraph().get(3).size() == 3 &&
				p.getGraph().get(4).size() == 3 &&
				p.getGraph().get(6).size() == 3 &&
				p.getGraph().get(7).size() == 3 &&
				p.getGraph().get(9).size() == 3);
		
		// The parameter falls by one although the partial solution stays empty.
		assertEquals("k-1",k-1,p.getParameter());
				
		assertNotNull(pp.getPartialSolution());
		
		VCSolution vcs = (VCSolution) pp.getPartialSolution();
		
		assertEquals("Partial solution size = 0",0,vcs.getSolution().size());
	}

	@Test
	public void testGetPartialSolution() {
		
		Problem p = DIMACSReader.readProblemFile("graphs/test2.mis");
		
		// The constructor alone gives an empty, non-null partial solution; only run() fills it.
		SimplePreprocessor pp = new SimplePreprocessor(p);
		
		//test empty solution
		assertTrue(
				"Empty partial solution", 
				((VCSolution)pp.getPartialSolution()).getSolution().size() == 0);
		
		//run and test non-empty solution
		pp.run();
		assertTrue(
				"Non-Empty partial solution", 
				((VCSolution)pp.getPartialSolution()).getSolution().size() != 0);
	}

}
