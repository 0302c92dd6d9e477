/*
 * Vertex cover problem on a graph and parameter. It creates VCSolution objects and checks a cover
 * with VCVerifier. reduce shrinks the instance: it removes each of a solution's vertices from the
 * graph and lowers the parameter by the solution's size.
 */
package org.welvito.marco.fpttools.vc;

import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.graphs.Graph;

public class VCProblem extends Problem {

	public VCProblem (Problem p) {
		super(p.getGraph(), p.getParameter());
		this.setName(p.getName());
	}
	public VCProblem(Graph g) {
		super(g);
	}

	public VCProblem(Graph g, int k) {
		super(g,k);
	}

	@Override
	public Solution solutionFactory() {
		 return new VCSolution();
	}

	public boolean verify(VCSolution solution) {
		return VCVerifier.verify(g, solution);
	}

	@Override
	public void reduce(Solution solution) {
		VCSolution sol = (VCSolution)solution;
		for ( Integer i : sol.solution) {
			g.removeVertex(i);
		}
		
		this.setParameter(getParameter() - solution.getSize());
	}

}
