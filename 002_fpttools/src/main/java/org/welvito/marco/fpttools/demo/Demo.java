/*
 * Command-line demo that loads sample graphs and runs the high-degree kernel alone and combined
 * with preprocessing, printing the partial solution and the parameter left afterwards. A third
 * method runs the simple preprocessor and checks with VCVerifier whether its partial solution
 * already covers the graph. Each example reads its file afresh, so the parameter changes made by
 * one run do not carry into the next.
 */
package org.welvito.marco.fpttools.demo;

import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.vc.HdkPreprocKern;
import org.welvito.marco.fpttools.vc.HighDegreeKern;
import org.welvito.marco.fpttools.vc.SimplePreprocessor;
import org.welvito.marco.fpttools.vc.VCSolution;
import org.welvito.marco.fpttools.vc.VCVerifier;

public class Demo {

	public static void main(String[] args) {
		runKernelizationExample();
		runPreprocessorAndKernelizationExample();
	}
	
	public static void runPreprocessorExample() {
		System.out.println("--------------------");
		System.out.println("Preprocessor example");
		System.out.println("--------------------");
		
		// The path is relative to the working directory, so the demo must run from the folder
		// holding graphs/.
		Problem p = DIMACSReader.readProblemFile("graphs/test1.mis");
		System.out.println(p);
		
		System.out.println("Setting (G,0)");
		// With k = 0 the preprocessor can only apply reductions that do not spend the budget.
		p.setParameter(0);
		System.out.println("Running preprocessor...");
		SimplePreprocessor pp = new SimplePreprocessor(p);
		pp.run();
		// The cast holds only because SimplePreprocessor produces vertex-cover solutions.
		VCSolution vcs = (VCSolution) pp.getPartialSolution();
		System.out.println("Partial solution: " + vcs.getSolution());
		System.out.println("k: " + p.getParameter());		
		System.out.println("Is the partial solution already a solution?");
		// Checks the partial solution against the graph as reduced in place by run().
		if (VCVerifier.verify(p.getGraph(), vcs))
			System.out.println("Yes, it is");
		else 
			System.out.println("Nope! :(");		
		
	}
	
	public static void runKernelizationExample() {
		System.out.println("--------------------");
		System.out.println("Kernel example");
		System.out.println("--------------------");
		
		Problem p = DIMACSReader.readProblemFile("graphs/test4.mis");
		System.out.println(p);
		
		System.out.println("Setting (G,3)");
		p.setParameter(3);
		
		Kernelization hdk = new HighDegreeKern(p);
		// On rejection the counts shown are those of the graph after the kernel has worked on it,
		// not of the input.
		if (!hdk.run()) {
			System.out.println("Rejected - |G|: " + p.getGraph().getNonEmptyVertexCount() + " k': " + p.getParameter());
		} else {
			VCSolution vcs = (VCSolution) hdk.getPartialSolution();
			System.out.println("Partial solution: " + vcs.getSolution());
			System.out.println("k: " + p.getParameter());
		}			
	}

	public static void runPreprocessorAndKernelizationExample() {
		System.out.println("--------------------");
		System.out.println("Combined example");
		System.out.println("--------------------");
		
		Problem p = DIMACSReader.readProblemFile("graphs/test4.mis");
		System.out.println(p);
		
		System.out.println("Setting (G,5)");
		// A larger k than the kernel-only example, here 5 instead of 3, gives the combined
		// preprocessing and kernel more budget before it can reject.
		p.setParameter(5);
		
		HdkPreprocKern hdkP = new HdkPreprocKern(p);
		if (!hdkP.run()) {
			System.out.println("Rejected - |G|: " + p.getGraph().getNonEmptyVertexCount() + " k': " + p.getParameter());
		} else {
			VCSolution vcs = (VCSolution) hdkP.getPartialSolution();
			System.out.println("Partial solution: " + vcs.getSolution());
			System.out.println("k: " + p.getParameter());
		}			
	}
	

	
	
	
}
