/*
 * Abstract base shaped like Kernelization, but run() returns nothing, so callers cannot learn of a
 * rejection from it.
 */
package org.welvito.marco.fpttools;

public abstract class Preprocessor {
	
	Problem p;
	
	public Preprocessor(Problem p) {
		this.p = p;
	}
		
	public abstract void run();
	public abstract Solution getPartialSolution();
	public abstract void setPartialSolution(Solution s);
	public abstract Solution expandSolution(Solution s);
	
}
