/*
 * Abstract result of a search: a size, a DIMACS text form, and a keyword and value that Solver
 * prints on its "s" line.
 */
package org.welvito.marco.fpttools;

public abstract class Solution {
	
	public abstract void set(String s);
	
	public abstract int getSize();
	
	public abstract String toDIMACS();
	
	public abstract String getKeyword();
	
	public abstract Object getValue();

}
