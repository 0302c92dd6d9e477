/*
 * Holds a Graph, an integer parameter k and a name; reduce() and solutionFactory() do nothing and
 * return null here, so subclasses override them to apply partial solutions.
 */
package org.welvito.marco.fpttools;

import org.welvito.marco.fpttools.graphs.Graph;

public class Problem {
	
	protected Graph g;
	/**
	 * Holds -1 when built with the one-argument constructor, which Solver reads as "no parameter
	 * given".
	 */
	int parameter;
	String name;
	
	public Graph getGraph() {
		return g;
	}
	
	public Problem(Graph g) {
		this(g,-1);
	}
	
	
	public Problem(Graph g, int solutionSize) {
		this.g = g;
		parameter = solutionSize;
	}
	
	public int getParameter() {
		return parameter;
	}
	
	public void setParameter(int k) {
		parameter = k;
	}
	
	public void decreseParameter() {
		parameter--;
	}
	
	public void setGraph(Graph g) {
		this.g = g;
	}
	
	public void reduce(Solution s) {}
	
	public Solution solutionFactory() {
		return null;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	@Override
	public String toString() {
		// Reads vertex and edge counts from g, so the graph must be set before printing.
		return getName() + "-" + 
				"Vertices: "+g.getVertexCount() + " Edges: " + g.getEdgeCount() + " k: " + getParameter();
	}
	
	@Override
	public boolean equals(Object o) {
		// Two problems are equal when their parameters match and their graphs are equal by
		// Graph.equals; the name is not compared.
		if(!(o instanceof Problem) || ((Problem)o).getParameter() != getParameter())
			return false;
		else
			return getGraph().equals(((Problem)o).getGraph());
	}

}
