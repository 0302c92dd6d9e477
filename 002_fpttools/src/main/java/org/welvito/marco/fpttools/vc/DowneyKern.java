/*
 * Kernelization that keeps a VCSolution partial solution. The constructor sets it to an empty one
 * through setPartialSolution. Any replacement must be a VCSolution, or the cast throws
 * ClassCastException.
 */
package org.welvito.marco.fpttools.vc;

import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;

public class DowneyKern extends Kernelization {

	VCSolution partialSol;

	public DowneyKern(Problem p) {
		super(p);
		setPartialSolution(new VCSolution());
	}

	@Override
	public boolean run() {
		return false;
	}

	@Override
	public Solution getPartialSolution() {
		return partialSol;
	}

	@Override
	public void setPartialSolution(Solution s) {
		partialSol = (VCSolution) s;
	}

	@Override
	public Solution expandSolution(Solution s) {
		return null;
	}

}
