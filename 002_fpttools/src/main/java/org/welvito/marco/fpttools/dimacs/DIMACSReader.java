/*
 * Parses a DIMACS-style graph file into a Problem. Each line is split on single whitespace
 * characters and handled by its first token: "k" gives the solution size, "p edge n ..." creates
 * an n-vertex Graph, and "e u v" adds an edge to that graph. The "p" line must come before the
 * edges, because edges read earlier are dropped. readGraphFile and the one-argument
 * readProblemFile both go through the two-argument form with an undirected graph.
 */
package org.welvito.marco.fpttools.dimacs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.graphs.Graph;

public class DIMACSReader {
	
	/**
	 * When true, each skipped edge line is reported on standard error.
	 */
	public static boolean verboseErrors = true;
	
	public static Problem readProblemFile(String file) {
		return readProblemFile(file, false);
	}

	public static Problem readProblemFile(String file, boolean directed) {
		// A value of -1 marks a file with no "k" line.
		int solutionSize = -1;
		Graph g = null;
		String line;
		try {
			BufferedReader input = new BufferedReader(new FileReader(file));
			try {
				while ((line = input.readLine()) != null) {
					String[] p = line.split("\\s");					
					if (p.length > 0 && p[0].equals("c"))
						continue;
					if (p.length > 0 && p[0].equals("k"))
						solutionSize = Integer.parseInt(p[1]);
					// Only the vertex count is read here, and p[3], the stated edge count, is
					// never checked against the "e" lines.
					if (p.length == 4 && p[0].equals("p") && p[1].equals("edge")) {
						// Number of vertices
						int vertices = Integer.parseInt(p[2]);
						// Instantiate new graph
						g = new Graph(vertices, directed);
					}
					if (p.length == 3 && p[0].equals("e")) {
						if (g == null) {
							if (verboseErrors)
								System.err.println("Edge defined before problem skipped: " + line);
							continue;
						}
						// Add edge
						g.addEdge(Integer.parseInt(p[1]), Integer.parseInt(p[2]));
					}					
				}

			} finally {
				input.close();
			}
		} catch (IOException ex) {
			ex.printStackTrace();
			// A read failure returns null rather than a partly built Problem.
			return null;
		}
		// If the file has no "p" line, the Problem is built with a null graph.
		Problem p = new Problem(g, solutionSize);
		p.setName(new File(file).getName());
		return p;
	}
	
	public static Graph readGraphFile(String file) {
		// null when the file cannot be read, as readProblemFile
		Problem p = readProblemFile(file);
		return p == null ? null : p.getGraph();
	}

}
