/*
 * Holds a vertex cover as a set of vertex ids, so adding a vertex twice has no effect and getSize
 * counts distinct vertices.
 */
package org.welvito.marco.fpttools.vc;

import java.util.HashSet;
import java.util.Set;

import org.welvito.marco.fpttools.Solution;

public class VCSolution extends Solution {
	Set<Integer> solution;
	
		public VCSolution() {
		super();
		solution = new HashSet<Integer>();
	}
		
	public VCSolution(VCSolution partialSol) {
		// Copies the set, so later changes to the source are not seen here.
		solution = new HashSet<Integer>(partialSol.solution);
	}

	@Override
	public void set(String partialSol) {
	      // Splits on single whitespace characters, so a non-numeric or empty token throws
	      // NumberFormatException.
	      for (String token: partialSol.split("\\s")) {
	    	  solution.add(Integer.parseInt(token));
	      }
	}
	

	public void addVertex(Integer i) {
		solution.add(i);
	}
	public Set<Integer> getSolution() {
		return solution;
	}

	@Override
	public String toString() {
		return "Size: " +  solution.size() + " = " + solution + "";
	}

	@Override
	public int getSize() {
		return solution.size();
	}

	@Override
	public String toDIMACS() {
		// For example, {3, 7} prints as [3, 7] and becomes "v 3 7", in the set's iteration order.
		return "v " +  solution.toString().replace("[", "").replace("]", "").replace(",", "");
	}

	@Override
	public String getKeyword() {
		return "mvc";
	}

	@Override
	public Object getValue() {
		return solution.size();
	}

}
