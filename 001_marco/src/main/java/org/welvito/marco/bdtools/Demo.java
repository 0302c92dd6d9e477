package org.welvito.marco.bdtools;

import java.util.List;

import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.formula.Formula;

/**
 * Command-line driver: reads a CNF file and searches for the smallest strong backdoor of size
 * minK..maxK, printing "c" comment lines and an "s" result line.
 */
public class Demo {

	/**
	 * Print the usage message and exit
	 */
	public static void usage() {
		System.out.println("Usage: demo.jar <horn|2sat> cnf_file MaxK minK");
		System.exit(-1);
	}
	
	public static void main(String[] args) {
		if (args.length < 4)
			usage();
		// Mode match ignores case; integer arguments are parsed unchecked, so a non-numeric K
		// throws NumberFormatException.
		if (args[0].toLowerCase().equals("horn"))
			demoSBHorn(args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
		else if (args[0].toLowerCase().equals("2sat"))
			demoSB2SAT(args[1], Integer.parseInt(args[2]), Integer.parseInt(args[3]));
		else
			usage();
	}
	
	/**
	 * Demo for SB-2SAT algorithm on a k-SAT problem variables
	 * @param filename
	 * @param maxK 
	 * @param minK 
	 */
	private static void demoSB2SAT(String filename, int maxK, int minK) {
		// read formula
		Formula f = DIMACSReader.readFormulaFile(filename);
		System.out.println("c Problem: " + filename + " Variables: " + f.getVarNum() + " Clauses: " + f.size());

		// Take timestamp
		double tStart = System.currentTimeMillis();
		// tkStart times one size attempt; tStart times the whole search.
		double tkStart = System.currentTimeMillis(); 
		
		// search 2SAT-bd starting from k=minK
		List<Integer> twoSatBD = null;
		// Sizes are tried in increasing order, so the first backdoor found is the smallest in
		// range; if minK > maxK nothing is searched.
		for (int k=minK; k<=maxK; ++k) {
			System.out.print("c Looking for strong 2SAT-bd of size " + k + ": ");
			twoSatBD = SB2SAT.sb_2sat(f, k);
			if (twoSatBD != null)
				break;
			// Only failed sizes print their time; the found line continues the pending "Looking
			// for" text.
			System.out.println("none (" + (System.currentTimeMillis()-tkStart) + ")");
			tkStart = System.currentTimeMillis(); 
		}
		if (twoSatBD != null)
			System.out.println(" found.\ns " + twoSatBD);
		// print elapsed time
		System.out.print("\nc Elapsed:");
		System.out.println(System.currentTimeMillis()-tStart);
	}

	/**
	 * Demo for SB-Horn algorithm on a k-SAT problem variables
	 * @param filename
	 */
	public static void demoSBHorn(String filename) {
		// Defaults: sizes 1 through 10.
		demoSBHorn(filename, 10, 1);
	}
	public static void demoSBHorn(String filename, int maxK) {
		demoSBHorn(filename, maxK, 1);
	}
	public static void demoSBHorn(String filename, int maxK, int minK) {
		// read formula
		Formula f = DIMACSReader.readFormulaFile(filename);
		System.out.println("c Problem: " + filename + " Variables: " + f.getVarNum() + " Clauses: " + f.size());

		// Take timestamp
		double tStart = System.currentTimeMillis();
		double tkStart = System.currentTimeMillis(); 
		
		// search Horn-bd starting from k=minK
		List<Integer> hornBD = null;
		for (int k=minK; k<=maxK; ++k) {
			System.out.print("c Looking for strong Horn-bd of size " + k + ": ");
			hornBD = SBHorn.sb_horn(f, k);
			if (hornBD != null)
				break;
			System.out.println("none (" + (System.currentTimeMillis()-tkStart) + ")");
			tkStart = System.currentTimeMillis(); 
		}
		if (hornBD != null)
			System.out.println(" found.\ns " + hornBD);
		// print elapsed time
		System.out.print("\nc Elapsed:");
		System.out.println(System.currentTimeMillis()-tStart);
	}


}
