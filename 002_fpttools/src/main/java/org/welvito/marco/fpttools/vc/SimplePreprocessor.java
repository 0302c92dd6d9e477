/*
 * Applies reduction rules for vertex cover to the problem's graph until a full pass changes
 * nothing. Degree-one vertices put their neighbour in the cover. Degree-two vertices inside a
 * triangle put both neighbours in the cover. Other degree-two vertices are folded by contracting
 * both neighbours into them. Each rule lowers the parameter by the cover vertices it commits. The
 * folds are stored in order so that expandSolution can later turn a cover of the reduced graph
 * back into one for the original graph.
 */
package org.welvito.marco.fpttools.vc;

import java.util.LinkedList;
import java.util.List;

import org.welvito.marco.fpttools.Preprocessor;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.graphs.Graph;

public class SimplePreprocessor extends Preprocessor {

	VCSolution partialSol;
	Problem p;
	List<Contraction> contractions;

	public SimplePreprocessor(Problem p) {
		super(p);
		// Safe before this.p is set, because setPartialSolution only assigns partialSol.
		setPartialSolution(new VCSolution());
		this.p = p;
		contractions = new LinkedList<Contraction>();
	}

	@Override
	public void run() {
		boolean modified = true;
		// The static softPreprocessor flag, shared by all instances, keeps the rules running even
		// when k has reached 0 or below.
		while (modified && (softPreprocessor || p.getParameter() > 0)) {
			modified = r1();
			modified |= runToFixPointR2();
			modified |= runToFixPointR3();
			modified |= runToFixPointR4();
		}
	}

	private boolean r1() {
		return false;
	}

	/**
	 * Repeats one rule until a pass changes nothing, and reports whether any pass changed the
	 * graph.
	 */
	private boolean runToFixPointR2() {
		boolean modifiedOnce = false;
		boolean modified = false;
		do {
			modified = r2();
			if (modified)
				modifiedOnce = true;
		} while (modified);
		return modifiedOnce;
	}

	private boolean runToFixPointR3() {
		boolean modifiedOnce = false;
		boolean modified = false;
		do {
			modified = r3();
			if (modified)
				modifiedOnce = true;
		} while (modified);
		return modifiedOnce;
	}

	private boolean runToFixPointR4() {
		boolean modifiedOnce = false;
		boolean modified = false;
		do {
			modified = r4();
			if (modified)
				modifiedOnce = true;
		} while (modified);
		return modifiedOnce;
	}

	private boolean r2() {
		boolean modified = false;
		Graph g = p.getGraph();
		for (Integer x = 0; x < g.size(); x++) {
			// The scan keeps going after a removal, so a vertex that drops to degree 1 later in
			// the same pass is handled too.
			if (g.get(x).size() == 1) { // degree one
				Integer y = g.get(x).get(0);
				partialSol.addVertex(y);
				p.setParameter(p.getParameter() - 1);
				g.removeVertex(x);
				g.removeVertex(y);
				modified = true;
			}
		}
		return modified;
	}

	private boolean r3() {
		Graph g = p.getGraph();
		boolean modified = false;
		for (int x = 0; x < g.size(); x++) {
			// If x's two neighbours are adjacent, x, w and y form a triangle, and any cover must
			// contain two of them; taking w and y costs k two.
			if (g.get(x).size() == 2) { // degree two
				Integer w = g.get(x).get(0);
				Integer y = g.get(x).get(1);
				if (g.get(w).contains(y)) {
					partialSol.addVertex(w);
					partialSol.addVertex(y);
					p.setParameter(p.getParameter() - 2);
					g.removeVertex(x);
					g.removeVertex(y);
					g.removeVertex(w);
					modified = true;
				}
			}
		}
		return modified;
	}
	

	private boolean r4() {
		Graph g = p.getGraph();
		boolean modified = false;
		for (int x = 0; x < g.size(); x++) {
			if (g.get(x).size() == 2) { // degree two
				Integer w = g.get(x).get(0);
				Integer y = g.get(x).get(1);
				if (!g.get(w).contains(y)) {
					// not adjacent, we can contract (x,w) and (x,y)

					Contraction contraction = new Contraction(y, x, w);
					// save the contractions so that can be undone at the end of
					// the algorithm
					contractions.add(contraction);
					System.out.println("c " + contraction);

					// y and w are merged into x, so the fold costs one unit of k whichever way it
					// is later undone.
					g.contract(x, y);
					g.contract(x, w);
					p.setParameter(p.getParameter() - 1);
					modified = true;
				}
			}
		}
		return modified;
	}

	@Override
	public Solution getPartialSolution() {
		return partialSol;
	}

	@Override
	public void setPartialSolution(Solution s) {
		partialSol = (VCSolution) s;
	}

	
	public static void setSoftPreprocessor(boolean value) {
		SimplePreprocessor.softPreprocessor  = value;
	}
	
	public static boolean getSoftPreprocessor(boolean value) {
		return softPreprocessor;
	}

	private static boolean softPreprocessor = false;
	
	@Override
	public Solution expandSolution(Solution s) {
		VCSolution vcs = (VCSolution) s;
		for (int i = contractions.size()-1; i >= 0; i-- ) {
			Contraction c = contractions.get(i);
			// Contractions are undone newest first. If merged vertex x was chosen, it is replaced
			// by y and w; otherwise x itself covers its two edges.
			if (vcs.solution.contains(c.x)) {
				vcs.solution.remove(c.x);
				vcs.addVertex(c.y);
				vcs.addVertex(c.w);
			} else {
				vcs.addVertex(c.x);
			}
			
		}
		return s;
	}

	public class Contraction {
		Integer x;
		Integer w;
		Integer y;

		/**
		 * The parameter order is y, x, w, matching the path y-x-w printed by toString.
		 */
		public Contraction(Integer y, Integer x, Integer w) {
			this.y = y;
			this.x = x;
			this.w = w;
		}

		@Override
		public String toString() {
			return "Contracting " + y + "-" + x + "-" + w + " in " + x; 
		}

	}

}
