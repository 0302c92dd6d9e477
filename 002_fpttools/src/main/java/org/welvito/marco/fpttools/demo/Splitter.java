/*
 * Reads a vertex cover instance and k, runs the combined preprocessing and high-degree kernel,
 * then a splitting search. If the search solves it outright the expanded solution is printed;
 * otherwise the unexplored subproblems it collected are written as separate job files, or the
 * instance is reported unsatisfiable when there are none. The kernel and search share the partial
 * solution handed over before either runs.
 */
package org.welvito.marco.fpttools.demo;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.vc.HdkPreprocKern;
import org.welvito.marco.fpttools.vc.SimpleSearchSGSplit;
import org.welvito.marco.fpttools.vc.VCProblem;
import org.welvito.marco.fpttools.vc.VCSolution;

public class Splitter {

	public static void main(String[] args) {
		
		if (args.length < 2) {
			System.out.println("Usage: Splitter <filename> <k> [<distance>]");
			System.exit(-1);
		}
		
		String filename = args[0];
		int k = Integer.parseInt(args[1]);
		// The optional third argument overrides this default of 100.
		int distance = 100;
		if (args.length == 3)
			distance = Integer.parseInt(args[2]);
		
		Problem read = DIMACSReader.readProblemFile(filename);
		if (read == null) {
			System.err.println("c Error opening file " + filename);
			System.exit(-1);
		}
		VCProblem p = new VCProblem( read );
		// Passing -1 as k keeps the parameter read from the file.
		if (k != -1)
			p.setParameter(k);

		Solution sol = p.solutionFactory();
		
		HdkPreprocKern hdk = new HdkPreprocKern(p);
		SimpleSearchSGSplit split = new SimpleSearchSGSplit(p);
		
		// distance is static, so it applies to every SimpleSearchSGSplit instance and must be set
		// before run().
		SimpleSearchSGSplit.distance = distance;
		
		hdk.setPartialSolution(sol);
		if (hdk.getPartialSolution() != null)
			split.setPartialSolution(hdk.getPartialSolution());

		// The split search runs only after the kernel accepts, since it works on the reduced
		// instance.
		if (hdk.run()) {
			if (split.run()) {				
				System.out.println("c SATISFIABLE");
				System.out.println(hdk.expandSolution(split.getSolution()).toDIMACS());
			} else {
				// Each work unit goes to its own file, for example three units from g.mis give
				// g.mis-wu0, g.mis-wu1 and g.mis-wu2.
				List<VCSolution> wu = split.getWorkUnits();
				if (wu.size() != 0) {
					System.out.println("c writing " + wu.size() + " jobs...");
					for (int i = 0; i<wu.size(); i++) {
						// try-with-resources closes each writer even on error, and a failed write
						// is reported while the remaining jobs are still written.
						try (BufferedWriter out = new BufferedWriter(new FileWriter(filename + "-wu" + i))) {
							out.write(wu.get(i).toDIMACS());
							out.write("\n");
						} catch (IOException e) {
							System.err.println("Error writing job" + i);
							e.printStackTrace();
						}
					}
				} else
					System.out.println("c UNSATISFIABLE");
			}
		} else
			System.out.println("c Unsatisfiable by kernelization");

	}

}
