/*
 * Abstract base for a step that reduces a Problem; callers treat false from run() as rejecting the
 * instance, and expandSolution() maps a solution found afterwards back.
 */
package org.welvito.marco.fpttools;

public abstract class Kernelization {
	
	protected Problem p;
	
	public Kernelization(Problem p) {
		this.p = p;
	}
	
	public abstract boolean run();
	public abstract Solution getPartialSolution();
	public abstract void setPartialSolution(Solution s);
	public abstract Solution expandSolution(Solution s);

}
