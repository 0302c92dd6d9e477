/*
 * Combines SimplePreprocessor and HighDegreeKern on one shared problem and one shared partial
 * solution. The two alternate until preprocessing no longer lowers the parameter. The result is
 * false when the high-degree step rejects or the parameter ends up negative.
 */
package org.welvito.marco.fpttools.vc;

import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;

public class HdkPreprocKern extends Kernelization {

	VCSolution partialSol;
	HighDegreeKern hdk;
	SimplePreprocessor pp;
	public HdkPreprocKern(Problem p) {
		super(p);
		hdk = new HighDegreeKern(p);
		pp = new SimplePreprocessor(p);
		// Must come after hdk and pp exist, because setPartialSolution hands the same VCSolution
		// object to both of them.
		setPartialSolution(new VCSolution());
	}

	@Override
	public boolean run() {
		int oldK = p.getParameter();
		boolean reject = false;
		
		pp.run();
		if (!hdk.run()) {
			return false;
		}
		// Loops only while the last round lowered k. For example, with k = 10 reduced to 7, oldK
		// becomes 7; if pp leaves it at 7 the loop stops, otherwise hdk runs again.
		while (p.getParameter() < oldK) {
			oldK = p.getParameter();
			pp.run();
			if (oldK == p.getParameter()) break;
			
			if (!hdk.run()) {
				reject = true;
				break;
			}
		}

		if (p.getParameter() < 0) {
			reject = true;
		}
		
		return !reject;
	}
	@Override
	public void setPartialSolution(Solution s) {
		partialSol = (VCSolution) s;
		hdk.setPartialSolution(s);
		pp.setPartialSolution(s);
	}

	@Override
	public Solution getPartialSolution() {
		return partialSol;
	}

	@Override
	public Solution expandSolution(Solution s) {
		// Only pp records contractions that must be undone; HighDegreeKern returns its input
		// unchanged.
		return pp.expandSolution(s);
	}

}
