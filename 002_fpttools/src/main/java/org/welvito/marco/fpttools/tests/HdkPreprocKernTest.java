/*
 * Runs the combined kernelization on test4 with two parameters. With k=3 run() fails after putting
 * two vertices into the partial solution and using up the whole parameter, and that partial
 * solution does not cover the graph. With k=6 it succeeds, takes five vertices, brings the
 * parameter to 0 and leaves a graph that the partial solution covers.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.vc.HdkPreprocKern;
import org.welvito.marco.fpttools.vc.VCSolution;
import org.welvito.marco.fpttools.vc.VCVerifier;
import org.junit.Test;

public class HdkPreprocKernTest {

	@Test
	public void testRun() {
		Problem p = DIMACSReader.readProblemFile("graphs/test4.mis");
		
		//test a parameter that is too small for the instance
		p.setParameter(3);
		Kernelization hdkP = new HdkPreprocKern(p);
		assertFalse(hdkP.run());
		
		VCSolution vcs = (VCSolution) hdkP.getPartialSolution();
		
		assertEquals(2, vcs.getSolution().size());
		// The parameter reaches 0 although only two vertices were taken.
		assertEquals(0, p.getParameter());
		assertFalse(VCVerifier.verify(p.getGraph(), vcs));
		
		//test a parameter that leads to an edgeless graph
		p = DIMACSReader.readProblemFile("graphs/test4.mis");
		p.setParameter(6);
		hdkP = new HdkPreprocKern(p);
		assertTrue(hdkP.run());
		
		vcs = (VCSolution) hdkP.getPartialSolution();
		
		assertEquals(5, vcs.getSolution().size());
		assertEquals(0, p.getParameter());
		assertTrue(VCVerifier.verify(p.getGraph(), vcs));

	}

}
