/*
 * A kernelization that changes nothing: run() always accepts, expandSolution() returns its
 * argument unchanged, and the partial solution is only what was last set.
 */
package org.welvito.marco.fpttools;

public class EmptyKern extends Kernelization {

	Solution s;
	
	public EmptyKern(Problem p) {
		super(p);
	}

	@Override
	public Solution getPartialSolution() {
		return s;
	}

	@Override
	public boolean run() {
		return true;
	}

	@Override
	public void setPartialSolution(Solution s) {
		this.s = s;
	}

	@Override
	public Solution expandSolution(Solution s) {
		return s;
	}

}
