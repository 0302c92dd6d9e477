package org.welvito.marco.jsat.demo;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;

/**
 * this class represent a tool to manipulate graph for SAT formulas
 */
public class DualGraph {

	public static void main(String[] args) {
		List<List<Clause>> graph = buildGraph("/ram/logistics.d.cnf");
		writeGraphAsDot(graph, "/ram/logistics.d.dot");
	}

	/**
	 * write the graph representation of the given formula into a file in a
	 * dot-like format.
	 */
	private static void writeGraphAsDot(List<List<Clause>> graph, String filename) {
		try {
			FileWriter fstream = new FileWriter(filename);
			BufferedWriter out = new BufferedWriter(fstream);
			
			// Every ordered pair is written, so each undirected edge appears twice, once per
			// direction.
			out.write("graph G {");
			
			for (List<Clause> varClauses : graph) {
				for (int i = 0; i < varClauses.size(); i++) {
					for (int j = 0; j < varClauses.size(); j++) {
						// Clauses sharing a variable are linked; two clauses sharing several
						// variables get repeated edges.
						if (i != j) {
							out.write("C" + varClauses.get(i).id);
							out.write(" <-> ");
							out.write("C" + varClauses.get(j).id + ";\n");
						}
					}
					out.write("\n");
				}
			}
			
			out.write("}");
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public static List<List<Clause>> buildGraph(String file) {
		Formula f = DIMACSReader.readFormulaFile(file);
		return buildGraph(f);
	}
	
	/**
	 * Overwrites each clause's id with its position in the formula, so the ids written by
	 * writeGraphAsDot match that order.
	 */
	public static List<List<Clause>> buildGraph(Formula f) {
		// tag all clauses
		for (int i = 0; i < f.size(); i++) {
			f.get(i).id = i;
		}
		
		f.recountMaxVar();

		// build the list of all the clauses having a particular variable in the
		// positive or negative case
		List<List<Clause>> graph = new LinkedList<List<Clause>>();
		// skip first position for consistency
		graph.add(new LinkedList<Clause>());
		
		for (int i = 1; i <= f.getVarNum(); i++) {
			graph.add(new LinkedList<Clause>());
			for (Clause c : f) {
				for (Integer l : c) {
					if (Math.abs(l) == i) {
						graph.get(i).add(c);
					}

				}
			}
		}
		return graph;
	}


}
