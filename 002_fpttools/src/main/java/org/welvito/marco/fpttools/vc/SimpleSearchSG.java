/*
 * Solves vertex cover by bounded search. run wraps the problem graph in a VertexSupportGraph, and
 * _run picks a branching rule: a degree-1 vertex (R1) first, then a degree-2 vertex (R2), then any
 * vertex that still has edges (R3). The field x carries the chosen vertex from _run into the rule.
 * Each rule adds vertices to partialSol, disables them in g and lowers the problem parameter
 * before recursing. If the branch fails, it undoes all three. When the parameter reaches 0, the
 * partial solution is checked against the problem's original graph.
 */
package org.welvito.marco.fpttools.vc;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.welvito.marco.fpttools.BoundedSearch;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.graphs.VertexSupportGraph;

public class SimpleSearchSG extends BoundedSearch {

	 VCSolution partialSol;
	 VertexSupportGraph g;
	protected Integer x;
	
	public SimpleSearchSG(Problem p) {
		super(p);
		setPartialSolution(new VCSolution());
		
	}
	
	@Override
	public boolean run() {
		g = new VertexSupportGraph(p.getGraph());
		return _run();
	}
	private boolean _run() {
		if (p.getParameter() > 0) {
			if ( (x = g.getVertexOfDegree(1)) != null ){
				return R1();
			} else if ((x = g.getVertexOfDegree(2)) != null ){
				return R2();
			} else if (g.getNonEmptyVertexCount() != 0) { //We'll take some vertex of the graph
				return R3();
			} else {
				System.err.println("Empty graph");
				return true;
			}
			
			
		} else if (p.getParameter() == 0) {
			// Budget spent: this succeeds only if the chosen vertices already cover every edge of
			// the unreduced problem graph.
			if (VCVerifier.verify(p.getGraph(), this.partialSol)) {
				return true;
			} else {
				return false;
			}
		} else {
			System.err.println("Shouldn't be here... k < 0 !!!");
			return false;
		}
		
	}


	/**
	 * Single branch for a degree-1 vertex: its neighbour y joins the cover, and no alternative is
	 * tried if that fails.
	 */
	protected boolean R1() {
		Integer y = g.getNeighbors(x,1)[0];
		partialSol.addVertex(y);
		g.disableVertex(y);
		p.decreseParameter();
		if (_run())
			return true;
		partialSol.solution.remove(y);
		g.restoreVertex(y);
		p.setParameter(p.getParameter() + 1); //Order is important, we could return true without checking p
		
		//Case not taken
		return false;
	}
	
	protected boolean R2() {
		// Copied to a local because the recursive _run calls reassign the field x.
		int x = this.x;
		Integer[] n = g.getNeighbors(x,2);
		
		//Noninformative case
		if (  p.getParameter() >= 2 ) {
			partialSol.addVertex(n[0]);
			partialSol.addVertex(n[1]);
			
			g.disableVertex(n[0]);
			g.disableVertex(n[1]);
			
			p.setParameter(p.getParameter() - 2);
			if (_run())
				return true;
			
			partialSol.solution.remove(n[0]);
			partialSol.solution.remove(n[1]);
			
			g.restoreVertex(n[0]);
			g.restoreVertex(n[1]);
			
			p.setParameter(p.getParameter() + 2);

		}
		
		//Case not taken
		Set<Integer> neighbors = new HashSet<Integer>();
		neighbors.addAll(Arrays.asList(g.getNeighbors(n[0])));
		neighbors.addAll(Arrays.asList(g.getNeighbors(n[1])));
		neighbors.remove(x);
		neighbors.remove(n[0]);
		neighbors.remove(n[1]);
		
		if (p.getParameter() >= 1 + neighbors.size()) {
			
			partialSol.addVertex(x);
			for (Integer u : neighbors)
				partialSol.addVertex(u);
			
			p.setParameter(p.getParameter() - 1 - neighbors.size());
			
			g.disableVertex(x);
			for (Integer u : neighbors)
				g.disableVertex(u);
			
			if (_run())
				return true;
			
			g.restoreVertex(x);
			for (Integer u : neighbors)
				g.restoreVertex(u);
			
			partialSol.solution.remove(x);
			for (Integer u : neighbors)
				partialSol.solution.remove(u);

			p.setParameter(p.getParameter() + 1 + neighbors.size());
			
		}
		return false;

	}

	/**
	 * Fallback on any vertex with edges: either x joins the cover or, if the budget allows, all
	 * its neighbours do.
	 */
	protected boolean R3() {
		
		x = g.getNonEmptyVertex();
		
		// No vertex with edges is left, so nothing remains to cover.
		if (x == null)
			return true;
		
		int x = this.x;
		// Neighbours are read before x is disabled, so the second branch still sees them.
		Integer[] xList = g.getNeighbors(x);
		
		partialSol.addVertex(x);
		g.disableVertex(x);
		
		p.decreseParameter();
		
		if (_run())
			return true;
		
		partialSol.solution.remove(x);
		g.restoreVertex(x);//order is important
		p.setParameter(p.getParameter() + 1);
		
		if (p.getParameter() >= xList.length) {
			for (Integer u: xList) {
				partialSol.addVertex(u);
				g.disableVertex(u);				
			}
			
			p.setParameter(p.getParameter() - xList.length);
			
			if (_run())
				return true;

			p.setParameter(p.getParameter() + xList.length);

			for (Integer u: xList) {
				partialSol.solution.remove(u);
				g.restoreVertex(u);				
			}

		}
		
		return false;
	}

	/**
	 * The base-class s and the typed partialSol point at the same object, so the search fills the
	 * solution the caller sees.
	 */
	@Override
	public void setPartialSolution(Solution s) {
		this.s = s;
		this.partialSol = (VCSolution)s;
	}
	

}
