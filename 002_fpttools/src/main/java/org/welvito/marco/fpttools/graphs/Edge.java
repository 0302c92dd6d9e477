/*
 * Holds an ordered pair of vertex numbers. Equality compares first with first and second with
 * second, so (2,3) differs from (3,2) even though both hash to 6.
 */
package org.welvito.marco.fpttools.graphs;

public class Edge {
	
	Integer x, y;
	
	public Edge(Integer x, Integer y) {
		this.x = x;
		this.y = y;
	}
	
	public Integer getFirst() {
		return x;
	}
	
	public Integer getSecond() {
		return y;
	}
	
	@Override
	public int hashCode() {
		return x*y;
	}
	
	@Override
	public boolean equals(Object e) {
		if (e instanceof Edge && 
				((Edge) e).getFirst().equals(getFirst()) && 
				((Edge) e).getSecond().equals(getSecond()))
			return true;
		return false;
	}	

}
