package org.welvito.marco.fpttools.vc;

import java.util.List;

import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.graphs.Graph;

public class HighDegreeKern extends Kernelization {

	VCSolution partialSol = new VCSolution();
	Graph g;

	public HighDegreeKern(Problem p) {
		super(p);
		g = p.getGraph();
	}

	@Override
	public boolean run() {
		int oldk = 0;
		int k = p.getParameter();

		// The outer loop repeats because deleting a vertex lowers k, and other vertices may then
		// exceed the new k.
		while (oldk != k && k > 1) {
			oldk = k;
			for (int l = 1; l < g.size(); l++) {
				// A vertex with more than k neighbours has to be in any cover of size at most k.
				if (g.get(l).size() > k) {
					partialSol.addVertex(l);
					g.removeVertex(l);
					k--;
					p.setParameter(k);
					if (k == 0)
						break;
				}

			}
		}

		// The budget is used up, so accept only if the vertices chosen so far already cover every
		// edge.
		if (k == 0) { // Found a cover of size = k. Now, is this a Vertex Cover?
			return VCVerifier.verify(g, partialSol);
		} else { // k > 0 and Degree of each vertex <= k. Apply Buss rule to
					// see if k'=0 under B(k')
			return !verifyRejection(); // O(n) in worst case (if accept)
		}
	}

	private boolean verifyRejection() {
		double k = p.getParameter();

		// The bound below applies only when every non-empty vertex has degree between 3 and k.
		for (List<Integer> l : g) {
			if (l.size() > 0 && l.size() < 3)
				return false;
			if (l.size() > k)
				return false;
		}

		double n = g.getNonEmptyVertexCount();
		// Example: k = 6 gives T = 36/3 + 6 = 18, so a graph with more than 18 non-empty vertices
		// is rejected.
		double T = (k * k / 3 + k);
		System.out.println("Threshold: " + T);
		if (n > T)
			return true;

		return false;
	}

	@Override
	public Solution getPartialSolution() {
		return partialSol;
	}

	@Override
	public void setPartialSolution(Solution s) {
		partialSol = (VCSolution) s;
	}

	@Override
	public Solution expandSolution(Solution s) {
		return s;
	}

}
