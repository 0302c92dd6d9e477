/*
 * Abstract base for a search over a Problem: subclasses implement run() and setPartialSolution(),
 * and getSolution() returns whatever the field s holds.
 */
package org.welvito.marco.fpttools;

public abstract class BoundedSearch {
	
	
	protected Problem p;
	protected Solution s;

	public BoundedSearch(Problem p) {
		this.p = p;
	}
	
	public abstract boolean run();
	
	public Solution getSolution() {
		return s;
	}

	public abstract void setPartialSolution(Solution s);

}
