/*
 * Writes a Graph in the DIMACS edge format that DIMACSReader parses: an optional "k" line, then a
 * "p edge" header with the vertex and edge counts, then one "e" line per edge taken from the
 * adjacency lists.
 */
package org.welvito.marco.fpttools.dimacs;

import java.io.BufferedWriter;
import java.io.FileWriter;

import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.graphs.Graph;

public class DIMACSWriter {
	
	public static void writeVC(Graph g, String filename) {
		writeVC(g, filename, -1);
	}
	
	public static void writeVC(Problem p, String filename) {
		writeVC(p.getGraph(), filename, p.getParameter());
	}
	
	public static void writeVC(Graph g, String filename, int coverSize) {
		try (BufferedWriter out = new BufferedWriter(new FileWriter(filename))) {
			int vertices = g.getVertexCount();
			int edges = g.getEdgeCount();
			// A cover size of -1 means none was given, so no "k" line is written.
			if(coverSize != -1)
				out.write("k " + coverSize + "\n");
			out.write("p edge " + vertices + " " + edges + "\n");
			for (int i=0; i < vertices; i++){
				if (g.get(i) != null) 
					for (Integer w : g.get(i)) {
						if (g.isDirected())
							out.write("e " + i + " " + w + "\n");
						else if (i <= w) {	
							out.write("e " + i + " " + w + "\n");
						}
					}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
