/*
 * Reads a vertex cover solution file through the DIMACS reader's hooks. Bound and key-value lines
 * are only reported to stderr. The solution line is checked for the form 's mvc <size>', and value
 * lines supply the vertices.
 */
package org.welvito.marco.fpttools.vc;

import java.util.Arrays;

import org.welvito.marco.fpttools.dimacs.DIMACSSolutionReader;

public class VCSolutionReader extends DIMACSSolutionReader {

	VCSolution vcs;

	@Override
	protected void initSolution() {
		vcs = new VCSolution();
		s = vcs;
	}

	@Override
	protected void parseBoundLine(String[] p) {
		System.err.println("Unexpected bound found:" + Arrays.toString(p));
	}

	@Override
	protected void parseKeyValue(String[] p) {
		System.err.println("Unexpected key-value found:" + Arrays.toString(p));
	}

	@Override
	protected void parseSolutionLine(String[] p) {
		// A malformed line is only reported, and parsing continues.
		if (p.length != 3 || !p[1].equals("mvc")) {
			System.err.println("Malformed solution line. Expecting 's mvc <size>', got " + Arrays.toString(p));
		}
	}

	@Override
	protected void parseValueLine(String[] p) {
		// Index 0 holds the line tag, so "v 3 7" adds 3 and 7.
		for (int i = 1; i < p.length ; i++ ) {
			vcs.solution.add(Integer.parseInt(p[i]));
		}
	}


}
