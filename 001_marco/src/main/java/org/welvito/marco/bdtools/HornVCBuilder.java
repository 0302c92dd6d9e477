package org.welvito.marco.bdtools;

import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.dimacs.DIMACSWriter;
import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;

public class HornVCBuilder {

	/**
	 * @param args filename [reduce]
	 */
	public static void main(String[] args) {
		boolean reduce = false;
		String filename = "";
		if (args.length == 2 && args[1].equals("reduce"))
				reduce = true;
		if (args.length > 0)
			filename = args[0];
		else {
			System.out.println("Usage: HornVCBuilder filename [reduce]");
			System.exit(-1);
		}
		buildVCfromSAT(filename, reduce);
	}
	
	/**
	 * build the vertex cover graph from a formula and saves it in dimacs format (adding .mis suffix to original file name)
	 * @param filename
	 */
	public static void buildVCfromSAT(String filename) { buildVCfromSAT(filename, false); }
	
	public static void buildVCfromSAT(String filename, boolean reduce) {
		Graph g = buildVCfromSAT(DIMACSReader.readFormulaFile(filename));
		
		if (reduce) {
			g = g.reduce();
		}
		DIMACSWriter.writeVC(g, filename+".mis");
	}
	
	/**
	 * Recounts the maximum variable first so the graph has a slot for every literal used.
	 */
	public static Graph buildVCfromSAT(Formula f) {
		f.recountMaxVar();
		// create the graph
		Graph g = new Graph(f.getVarNum());
		
		// add edges
		for (Clause c : f)
			addEdges(g, c);
		
		return g;
	}

	private static void addEdges(Graph g, Clause c) {
		// Connects every pair of positive literals in a clause; a clause with three positives
		// yields three edges. Negative literals never form edges.
		for (int i=0; i<c.size()-1; ++i) {
			// skip negative vars, we are searching for horn formula
			if (c.get(i) >= 0)
				for (int j=i+1; j<c.size(); ++j)
					// skip negative vars, we are searching for horn formula
					if (c.get(j) >= 0)
						g.addEdge(c.get(i),c.get(j));
		}
	}
	
}
