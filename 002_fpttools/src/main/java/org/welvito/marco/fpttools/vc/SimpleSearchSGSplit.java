/*
 * Runs the same degree-1, degree-2 and any-vertex branching as a vertex cover search. When the
 * remaining parameter falls below the static threshold distance, it stops descending and saves a
 * copy of the partial solution as a work unit. run collects these units in workUnits, and
 * getWorkUnits returns them. writeJob writes one unit in DIMACS form to a file named after the
 * problem. A branch that becomes a work unit reports failure, so the search backtracks and keeps
 * enumerating units. true comes only from the verify or empty-graph checks.
 */
package org.welvito.marco.fpttools.vc;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.welvito.marco.fpttools.BoundedSearch;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.graphs.VertexSupportGraph;

public class SimpleSearchSGSplit extends BoundedSearch {

	VCSolution partialSol;
	VertexSupportGraph g;
	List<VCSolution> workUnits;
	/**
	 * Shared by all instances and reset to 100 by every constructor call. A subtree whose budget
	 * drops below it becomes one work unit.
	 */
	public static int distance;
	int k;
	protected Integer x;
	
	public SimpleSearchSGSplit(Problem p) {
		super(p);
		setPartialSolution(new VCSolution());
		distance = 100;
		
	}
	
	public void writeJob(VCSolution v, int i) {
		try {
		// For example, problem name "g" and i = 3 give the file "g-wu3". An existing file of that
		// name is overwritten.
		BufferedWriter out = new BufferedWriter(new FileWriter(p.getName() + "-wu" + i ));
		out.write(v.toDIMACS());
		out.write("\n");
		out.close();
		} catch (IOException e) {
			System.err.println("Error writing job" + i);
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean run() {
		g = new VertexSupportGraph(p.getGraph());
		k = p.getParameter();
		// A fresh list is made on each run, so the field no longer holds units from an earlier
		// run.
		workUnits = new LinkedList<VCSolution>();
		if (_run())
			return true;
		else
			return false;
	}
	
	
	public List<VCSolution> getWorkUnits() {
		return workUnits;
	}
	private boolean _run() {
		if (p.getParameter() > 0) {
			if (p.getParameter() < distance) {
				// A copy is needed because partialSol is changed and undone as the search
				// backtracks. With distance 100 and k = 105, each branch that reaches a budget
				// from 1 to 99 is stored.
				workUnits.add(new VCSolution(partialSol));
				// false makes the caller try its next branch, so the whole frontier at the
				// threshold gets enumerated.
				return false;
			} else if ( (x = g.getVertexOfDegree(1)) != null ){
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
		// Local copy, since the recursive calls reassign the field x.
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

	protected boolean R3() {
		
		x = g.getNonEmptyVertex();
		
		// No vertex with edges remains.
		if (x == null)
			return true;
		
		int x = this.x;
		// Read before x is disabled, so the alternative branch can put x's neighbours in the
		// cover.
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
	 * Keeps s and partialSol on the same object, so the search updates the caller's solution.
	 */
	@Override
	public void setPartialSolution(Solution s) {
		this.s = s;
		this.partialSol = (VCSolution)s;
	}
	

	
}
