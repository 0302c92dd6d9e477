/*
 * Bounded search tree for vertex cover. _run picks a vertex and branches on how to cover its
 * edges, in this order: degree 1, then degree 2, then any vertex with edges. Each branch adds
 * vertices to partialSol, removes them from the shared graph g, lowers the parameter and recurses.
 * If the recursion fails, the branch re-adds the saved edges, drops the vertices from the solution
 * and restores the parameter, so g, partialSol and k are unchanged when a branch returns false.
 */
package org.welvito.marco.fpttools.vc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.welvito.marco.fpttools.BoundedSearch;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.graphs.Graph;

public class SimpleSearch extends BoundedSearch  {

	VCSolution partialSol;
	Graph g;
	/**
	 * Overwritten by every recursive call, so R2 and R3 copy it into a local before recursing.
	 */
	private Integer x;

	public SimpleSearch(Problem p) {
		super(p);
		setPartialSolution(new VCSolution());
		g = p.getGraph();
	}

	@Override
	public boolean run() {
		return _run();
	}

	private boolean _run() {
		if (p.getParameter() > 0) { // k > 0
			// Reaching R2 means no vertex has degree 1, and reaching R3 means none has degree 1 or
			// 2.
			if ((x = g.hasVertexOfDegree(1)) != null) { //Has x of degree 1
				return R1();
			} else if ((x = g.hasVertexOfDegree(2)) != null) { //Has x of degree 2
				return R2();
			} else if (g.getNonEmptyVertexCount() != 0) {
				return R3(); //Has v of degree at least 3.
			} else { //Graph is empty, Cover is valid
				System.err.println("Empty graph");
				return true;
			}
		} else if (p.getParameter() == 0) { //k = 0
			// With no budget left, success depends on whether the vertices chosen so far cover
			// every edge.
			if (VCVerifier.verify(p.getGraph(), partialSol))
				return true;
			else
				return false;
		} else { //k < 0
			System.err.println("Shouldn't be here... k < 0 !!!");
			return false;
		}
	}

	private boolean R1() { //x with degree 1
		Integer y = g.get(x).get(0);
		// Copied before removal, because removing y drops its edges and these are needed to
		// restore them on backtrack.
		List<Integer> yList = new ArrayList<Integer>(g.get(y));

		partialSol.addVertex(y);
		g.removeVertex(g.get(x).get(0));
		p.decreseParameter();

		if (_run())
			return true;

		partialSol.solution.remove(y);
		for (Integer v : yList) {
			g.addEdge(y, v);
		}
		p.setParameter(p.getParameter() + 1);
		return false;
	}

	private boolean R2() {
		// The field is read into a local because the recursive _run calls below replace it.
		int x = this.x;
		Integer v = g.get(x).get(0);
		Integer w = g.get(x).get(1);

		List<Integer> vList = null;
		List<Integer> wList = null;

		// Branch 1: put both neighbors of x in the cover
		if (p.getParameter() >= 2) { 
			partialSol.addVertex(v);
			partialSol.addVertex(w);
			vList = new ArrayList<Integer>(g.get(v));
			wList = new ArrayList<Integer>(g.get(w));
			g.removeVertex(v);
			g.removeVertex(w);
			p.setParameter(p.getParameter() - 2);

			if (_run())
				return true;

			partialSol.solution.remove(v);
			partialSol.solution.remove(w);
			for (Integer u : vList)
				g.addEdge(v, u);
			for (Integer u : wList)
				g.addEdge(w, u);
			p.setParameter(p.getParameter() + 2);

		}

		// Branch 2: put x and the other neighbors of v and w in the cover
		Set<Integer> neighbors = new HashSet<Integer>();

		neighbors.addAll(g.get(v));
		neighbors.addAll(g.get(w));
		neighbors.remove(x);
		neighbors.remove(v);
		neighbors.remove(w);
		// Counts the distinct vertices besides x, v and w that are adjacent to v or w. For
		// example, if v's neighbours are {x, a, b} and w's are {x, b, c}, the size is 3 and branch
		// 2 costs 4.
		int neighborhoodSize = neighbors.size();
		neighbors.clear();
		neighbors = null;

		if (p.getParameter() >= neighborhoodSize + 1) {
			// The lists are still null only when branch 1 was skipped for lack of budget;
			// otherwise branch 1 already restored the same edges.
			if (vList == null) {
				vList = new ArrayList<Integer>(g.get(v));
				wList = new ArrayList<Integer>(g.get(w));
			}

			partialSol.addVertex(x);
			for (Integer u : vList)
				if (!u.equals(w))
					partialSol.addVertex(u);

			for (Integer u : wList)
				if (!u.equals(v))
					partialSol.addVertex(u);
			p.setParameter(p.getParameter() - 1 - neighborhoodSize);

			Map<Integer, List<Integer>> edges = new HashMap<Integer, List<Integer>>();

			for (Integer u : vList) {
				edges.put(u, new ArrayList<Integer>(g.get(u)));
			}
			for (Integer u : wList) {
				edges.put(u, new ArrayList<Integer>(g.get(u)));
			}

			g.removeVertex(x);
			for (Integer u : vList)
				if (!u.equals(w))
					g.removeVertex(u);
			for (Integer u : wList)
				if (!u.equals(v))
					g.removeVertex(u);

			if (_run())
				return true;

			g.addEdge(x, v);
			g.addEdge(x, w);
			for (Integer u : edges.keySet())
				for (Integer t : edges.get(u))
					g.addEdge(t, u);

			edges.clear();

			partialSol.solution.remove(x);
			for (Integer u : vList)
				partialSol.solution.remove(u);
			for (Integer u : wList)
				partialSol.solution.remove(u);

			p.setParameter(p.getParameter() + neighborhoodSize + 1);
			return false;
		}

		return false;
	}

	private boolean R3() {
		this.x = g.getNonEmptyVertex();
		// Returns true here because only isolated vertices remain, and they need no cover.
		if(this.x == null) return true; // The graph contains only isolated nodes
		int x = this.x;
		
		List<Integer> xList = new ArrayList<Integer>(g.get(x));
		partialSol.addVertex(x);
		g.removeVertex(x);
		p.decreseParameter();

		if (_run())
			return true;

		partialSol.solution.remove(x);
		for (Integer u : xList)
			g.addEdge(x, u);

		p.setParameter(p.getParameter() + 1);

		// Branch 2 covers x's edges with all of x's neighbours, which is only possible when k can
		// pay for each of them.
		if (p.getParameter() >= xList.size()) {
			Map<Integer, List<Integer>> edges = new HashMap<Integer, List<Integer>>();

			for (Integer u : xList) {
				edges.put(u, new ArrayList<Integer>(g.get(u)));
			}
			for (Integer u : xList) {
				partialSol.addVertex(u);
				g.removeVertex(u);
			}
			p.setParameter(p.getParameter() - xList.size());

			if (_run())
				return true;

			p.setParameter(p.getParameter() + xList.size());
			for (Integer u : xList) {
				partialSol.solution.remove(u);
			}
			for (Integer u : edges.keySet())
				for (Integer t : edges.get(u))
					g.addEdge(u, t);
			return false;

		}

		return false;
	}

	@Override
	public void setPartialSolution(Solution s) {
		// Keeps the superclass field s and partialSol pointing at the same object.
		this.s = s;
		partialSol = (VCSolution) s;
	}

}
