package org.welvito.marco.bdtools;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Build a Vertex Cover graph, and write it in a MaxIS file
 * 
 */
public class HornVCFlyBuilder {

	/**
	 * When set, negative literals are kept instead of positive ones (anti-Horn graph). Static, so
	 * it affects every later call.
	 */
	public static boolean antiHorn = false;

	/**
	 * @param args
	 * @throws IOException 
	 */
	public static void main(String[] args) 
			throws IOException {
		boolean reduce = true;
		boolean nice = false;
		boolean emptyClause = true;
		boolean skipClean = false;
		String filename = "";
		// Only one option is read, the one that follows the filename.
		int opt = (args.length > 1 && args[0].equals("-anti")) ? 2 : 1;
		if (args.length > opt) {
			if (args[opt].equals("no-reduce"))
				reduce = false;
			if (args[opt].equals("nice"))
				nice = true;
			if (args[opt].equals("nice-noempty")) {
				nice = true;
				emptyClause = false;
			}
			if (args[opt].equals("skip-clean")) {
				nice = false;
				emptyClause = true;
				skipClean = true;
			}
			if (args[opt].equals("skip-cleannr")) {
				nice = false;
				emptyClause = true;
				skipClean = true;
				reduce = false;
			}
		}
		if (args.length > 0) {
			if (args.length > 1 && args[0].equals("-anti")) {
				antiHorn = true;
				filename = args[1];
			} else
				filename = args[0];
		} else {
			System.out.println("Usage: HornVCBuilder [-anti] filename [skip-clean|skip-cleannr|no-nice|nice|nice-noempty|no-reduce]");
			System.exit(-1);
		}
		// The nice file is written first and the graph is then built from filename.nice.
		if (nice) {
			buildNiceSAT(filename, emptyClause);
			filename += ".nice";
		}
		buildVCfromSAT(filename, reduce, skipClean);
	}

	public static void buildVCfromSAT(String filename) 
			throws IOException {
		buildVCfromSAT(filename, false, false);
	}
	
	public static void buildVCfromSAT(String filename, boolean reduce, boolean skipClean) 
			throws IOException {
		// The graph is read from the clean copy, which is removed afterwards.
		if (!skipClean)
			cleanFile(filename);
		buildVCbyClause(filename, skipClean ? filename : filename+".clean", reduce);
		if (!skipClean)
			new File(filename+".clean").delete();
	}

	public static void cleanFile(String filename) throws IOException {
		BufferedReader input = new BufferedReader(new FileReader(filename));
		BufferedWriter output = new BufferedWriter(new FileWriter(filename+".clean"));
		String line;
		// construct pattern for clauses: <num ws> 0
		// We consider the fact that every clause end with '0', zeos are used only for that!
		Pattern p = Pattern.compile("\\s*-?\\d+(\\s+-?\\d+)*\\s*");
		while ((line=input.readLine()) != null) {
			Matcher m = p.matcher(line);
			if (m.matches()) {
				output.write(line);
				output.write("\n");
			}
		}
		output.close();
		input.close();
	}

	public static void buildVCbyClause(String filename, String source, boolean reduce) 
			throws IOException {
		BufferedReader input = new BufferedReader(new FileReader(source));
		BufferedWriter output = new BufferedWriter(new FileWriter(filename+".mis"));
		String line;
		ArrayList<Integer> reduced_clause = new ArrayList<Integer>(60);
		Set<Edge> g = new HashSet<Edge>();
		// construct pattern for clauses: <num ws> 0
		Pattern p = Pattern.compile("-?\\d+");
		int maxVer = 0;
		while ((line=input.readLine()) != null) {
			Matcher m = p.matcher(line);
			while (m.find()) {
				
				Integer i = Integer.parseInt(m.group(0));
				
				// A 0 terminates the clause; literals of one clause may span several lines.
				if (i == 0 ) {
					// end of clause
					buildVCfromClause(reduced_clause, g);
					reduced_clause.clear();
				} 
				else if (i > 0 && !antiHorn) 
					// add var (for horn)
					reduced_clause.add(i);
				else if (i < 0 && antiHorn) 
					// add var (for anti-horn)
					reduced_clause.add(-i);
				
				// maxVer tracks all variables, including dropped literals, so the header covers
				// every variable of the formula.
				if (i > maxVer)
					maxVer = i;
				if (-i > maxVer)
					maxVer = -i;
			}
		}
		input.close();
		
		
		// reduce graph
		if (reduce)
			maxVer = reduceGraph(g);		
		
		writeEdgeSet(output, g, maxVer);
		output.close();
	}

	/**
	 * Renumbers vertices to 1..cnt in iteration order and returns cnt as the new vertex count;
	 * edges are renamed in place, which can change their hash inside the set.
	 */
	private static int reduceGraph(Set<Edge> g) {
		// get max index
		int maxIndex = 0;
		for (Edge e : g) {
			if (e.x > maxIndex)
				maxIndex = e.x;
			if (e.y > maxIndex)
				maxIndex = e.y;
		}
		// init the map
		int map[] = new int[maxIndex+1];
		int cnt = 0;
		// 0 marks an unassigned label, which is why new labels start at 1.
		for (int i=0; i < map.length;)
			map[i++] = 0;
		// build the map
		for (Edge e : g) {
			if (map[e.x] == 0)
				map[e.x] = ++cnt;
			if (map[e.y] == 0)
				map[e.y] = ++cnt;
		}
		// rename edges
		for (Edge e : g)
			e.rename(map);			
		return cnt;
	}

	private static void writeEdgeSet(BufferedWriter output, Set<Edge> g, int maxVer) throws IOException {
		// write max vertex and edge number (actually mis footptint)
		output.write("p edge ");
		output.write(String.valueOf(maxVer));
		output.write(" ");
		output.write(String.valueOf(g.size()));
		output.write("\n");
		// write edges
		for (Edge e : g) {
			output.write(e.toString());
			output.write("\n");
		}
	}

	/**
	 * insert in g all edges corresponding to the clause of the original k-sat instance
	 * @param clause
	 * @param g
	 * @throws IOException 
	 */
	private static void buildVCfromClause(ArrayList<Integer> clause, Set<Edge> g) throws IOException {
		// sort the clause
		Collections.sort(clause);
		// add edges (remember: destination will be max(value(i),value(j)); source will be min(value(i),value(j))
		for (int i=0; i<clause.size()-1; ++i) 
			for (int j=i+1; j<clause.size(); ++j)
				g.add(new Edge(clause.get(i), clause.get(j)));
	}

	/**
	 * Rewrites the formula with a correct "p cnf" header: clauses go to .tmp first because the
	 * counts are known only after the full pass.
	 */
	public static void buildNiceSAT(String filename, boolean emptyClause) throws IOException {
		cleanFile(filename);
		BufferedReader input = new BufferedReader(new FileReader(filename+".clean"));
		BufferedWriter output = new BufferedWriter(new FileWriter(filename+".tmp"));
		String line;
		int clauseCnt = 0;
		int maxVar = 0;
		ArrayList<Integer> clause = new ArrayList<Integer>(256);
		// construct pattern for clauses: <num ws> 0
		Pattern p = Pattern.compile("-?\\d+");
		while ((line=input.readLine()) != null) {
			Matcher m = p.matcher(line);
			while (m.find()) {
				Integer i = Integer.parseInt(m.group(0));
				if (i == 0 ) {
					// With emptyClause false, a 0 with no preceding literals is skipped and not
					// counted.
					if (clause.size() == 0 && !emptyClause) 
						continue;
					// end of clause, write clause
					writeClause(clause, output);
					clauseCnt++;
					clause.clear();
				} else {
					clause.add(i);
					// update nums of vars
					if (i > maxVar)
						maxVar = i;
					if (-i > maxVar)
						maxVar = -i;
				}
			}
		}
		input.close();
		// Output must be closed before .tmp is reopened for the copy.
		output.flush();
		output.close();

		input = new BufferedReader(new FileReader(filename+".tmp"));
		output = new BufferedWriter(new FileWriter(filename+".nice"));
		// write header
		output.write("p cnf ");
		output.write(String.valueOf(maxVar));
		output.write(" ");
		output.write(String.valueOf(clauseCnt));
		output.write("\n");
		// with a buffer, fast copy tmp into nice
		char[] buf = new char[1024];
		int len;
		while ((len = input.read(buf)) > 0) {
			output.write(buf, 0, len);
		}
		output.close();
		input.close();
		new File(filename+".tmp").delete();
		new File(filename+".clean").delete();
	}

	private static void writeClause(ArrayList<Integer> clause, BufferedWriter output) throws IOException {
		// write clause
		for (Integer i : clause) {
			output.write(i.toString());
			output.write(" ");
		}
		// write close clause
		output.write("0\n");
	}
	
}
