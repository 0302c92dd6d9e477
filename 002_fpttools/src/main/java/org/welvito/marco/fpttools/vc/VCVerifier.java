/*
 * Checks vertex covers from the command line, given a problem file and a solution file, or from
 * code. Each overload reads what it needs and passes it down, ending in the graph-and-set check.
 */
package org.welvito.marco.fpttools.vc;

import java.util.Set;

import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.graphs.Graph;

public class VCVerifier {
	
	public static void main(String[] args) {
		// usage exits the process, so verification runs only with exactly two arguments.
		if (args.length != 2) {
			usage();
		}
		
		if (verify(args[0], args[1])) {
			System.out.println("c Correct solution");
		} else {
			System.out.println("c Invalid solution");
		}
		
	}

	public static void usage() {
		System.out.println("Usage: VCVerifier <problem_file> <solution_file>");
		System.exit(-1);
		
	}

	public static boolean verify(String problemFile, String solFile) {
		return verify(problemFile, (VCSolution) new VCSolutionReader().readSolutionFile(solFile));
	}

	public static boolean verify(String filename, VCSolution sol) {
		return verify(DIMACSReader.readGraphFile(filename), sol);
	}
	
	public static boolean verify(Graph g, VCSolution sol) {
		return verify(g, sol.getSolution());
	}

	public static boolean verify(Graph g, Set<Integer> cover) {
		// Vertices are indexed 0 to size()-1. For example, edge 2-5 with cover {5} passes from
		// both ends, while an empty cover fails at vertex 2.
		for (int i = 0; i < g.size(); i++) {
			// a vertex outside the cover needs all its neighbours in the cover
			if (g.get(i).size() != 0 && !cover.contains(i) ) {
				for (Integer v : g.get(i)) {
					if (!cover.contains(v)) {
						return false;
					}
				}
			}
		}
		return true;
	}

}
