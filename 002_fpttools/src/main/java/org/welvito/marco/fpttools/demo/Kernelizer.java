/*
 * Command-line tool that reads a DIMACS graph and a parameter k, runs the combined preprocessing
 * and high-degree kernel, and either reports the instance unsatisfiable or writes the reduced
 * problem next to the input. The kernel reduces p in place, so the file written holds the reduced
 * graph and parameter.
 */
package org.welvito.marco.fpttools.demo;

import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.dimacs.DIMACSWriter;
import org.welvito.marco.fpttools.vc.HdkPreprocKern;

public class Kernelizer {
	
	public static void main(String[] args) {
		// usage() ends the process, so execution never continues past a bad argument list.
		if (args.length != 2)
			usage();
		String filename = args[0];
		// A non-numeric k throws NumberFormatException instead of printing the usage text.
		int k = Integer.parseInt(args[1]);
		if (filename.equals("") || k <= 0 )
			usage();		
		
		Problem p = DIMACSReader.readProblemFile(filename);
		p.setParameter(k);
		
		Kernelization kern = new HdkPreprocKern(p);
		// Acceptance only means the kernel could not decide, hence UNKNOWN; the file name uses the
		// original k, for example input g.mis with k 4 gives g.mis.kern4, while the printed
		// parameter is the reduced one.
		if (kern.run()) {
			System.out.println("s UNKNOWN");
			System.out.println("c writing kernel with parameter: " + p.getParameter());
			DIMACSWriter.writeVC(p, filename + ".kern" + k);
		} else
			System.out.println("s UNSATISFIABLE");
	}
	
	public static void usage() {
		System.out.println("Usage: Kernelizer.jar filename k");
		System.out.println("");
		System.out.println("Extracts the kernel of the problem described in the file.");
		System.out.println("Requires to specify the kernel size. If the problem cannot ");
		System.out.println("be solved by simple kernelization, a file .kern<k> is generated");
		System.exit(-1);
	}

}
