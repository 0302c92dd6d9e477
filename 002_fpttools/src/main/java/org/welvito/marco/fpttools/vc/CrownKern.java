/*
 * Kernelization in the vertex-cover package that so far only keeps a VCSolution partial solution.
 * It starts empty, can be replaced through setPartialSolution, and is returned by
 * getPartialSolution.
 */
package org.welvito.marco.fpttools.vc;

import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;

public class CrownKern extends Kernelization {
	
	VCSolution partialSol = new VCSolution();
	
	public CrownKern(Problem p) {
		super(p);
	}

	@Override
	public boolean run() {
		return false;
	}

	@Override
	public void setPartialSolution(Solution s) {
		partialSol = (VCSolution) s;
	}

	@Override
	public Solution getPartialSolution() {
		return partialSol;
	}

	@Override
	public Solution expandSolution(Solution s) {
		return null;
	}
}
