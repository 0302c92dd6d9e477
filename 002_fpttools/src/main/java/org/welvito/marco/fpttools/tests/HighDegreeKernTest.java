/*
 * Runs the high-degree kernelization on test4 with two parameters. With k=3 it fails after taking
 * three vertices and spending the whole parameter. With k=4 it succeeds without taking any vertex,
 * so the parameter stays 4 and the edges remain uncovered.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.vc.HighDegreeKern;
import org.welvito.marco.fpttools.vc.VCSolution;
import org.welvito.marco.fpttools.vc.VCVerifier;
import org.junit.Test;

public class HighDegreeKernTest {
	@Test
	public void testRun(){
		Problem p = DIMACSReader.readProblemFile("graphs/test4.mis");

		//test a parameter that is too small for the instance
		p.setParameter(3);
		Kernelization hdk = new HighDegreeKern(p);
		assertFalse(hdk.run());
		
		VCSolution vcs = (VCSolution) hdk.getPartialSolution();
		
		assertEquals(3, vcs.getSolution().size());
		assertEquals(0, p.getParameter());
		assertFalse(VCVerifier.verify(p.getGraph(), vcs));
		
		//test a parameter that leads to no reduction
		p = DIMACSReader.readProblemFile("graphs/test4.mis");
		p.setParameter(4);
		hdk = new HighDegreeKern(p);
		assertTrue(hdk.run());
		
		vcs = (VCSolution) hdk.getPartialSolution();
		
		assertEquals(0, vcs.getSolution().size());
		assertEquals(4, p.getParameter());
		// An empty partial solution cannot cover a graph that still has edges.
		assertFalse(VCVerifier.verify(p.getGraph(), vcs));

	}
}
