/*
 * Generic command-line solver: main parses options naming a problem class, a kernelization and a
 * bounded search by fully qualified class name, loads them through the system class loader, and
 * hands them to solve(). solve() reads the DIMACS file, rebuilds it as the chosen problem class,
 * optionally applies a partial assignment, then runs the kernel and search in that order and
 * expands the search result back through the kernel. The exit status is 10 when a solution is
 * printed and 20 when none is found.
 */
package org.welvito.marco.fpttools.demo;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import org.welvito.marco.fpttools.BoundedSearch;
import org.welvito.marco.fpttools.Kernelization;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.graphs.Graph;

public class Solver {
	
	
	/**
	 * Returns the expanded solution, or null when the kernel rejects or the search fails.
	 */
	public static Solution solve(Class<Problem> problemClass, 
			Class<Kernelization> kernClass, 
			Class<BoundedSearch> searchClass,
			String reduct,
			String filename, 
			int k) throws SecurityException, NoSuchMethodException, IllegalArgumentException, InstantiationException, IllegalAccessException, InvocationTargetException  {
				
		
		Problem p = DIMACSReader.readProblemFile(filename);
		if (p == null) {
			System.err.println("c Error opening file " + filename);
			System.exit(-1);
		}
		
		// -1 keeps the parameter that the file itself supplied.
		if (k != -1)
			p.setParameter(k);
		
		// getConstructor finds only public constructors, so each kernel and search class needs a
		// public constructor taking a Problem.
		Constructor<Kernelization> kernConst = kernClass.getConstructor(Problem.class);
		Constructor<BoundedSearch> searchConst = searchClass.getConstructor(Problem.class);
		
		Constructor<Problem> problemConst = problemClass.getConstructor(Graph.class,int.class);
		// Rebuilding as problemClass makes the chosen subclass's solutionFactory() and reduce()
		// take effect on the same graph and parameter.
		p = problemConst.newInstance(p.getGraph(),p.getParameter());
		
		
		Solution sol = p.solutionFactory();
		// An empty reduct string means no -r option, and sol is then passed on without being set.
		if (!reduct.equals("")) {
			sol.set(reduct);
			p.reduce(sol);
		}
		
		Kernelization kern = kernConst.newInstance(p);
		BoundedSearch search = searchConst.newInstance(p);
		
		// The kernel receives the partial solution first, and the search gets the kernel's copy
		// only when one exists, so both work from the same object before either runs.
		kern.setPartialSolution(sol);
		if (kern.getPartialSolution() != null)
			search.setPartialSolution(kern.getPartialSolution());
		
		// The search works on the instance the kernel left behind, so its solution must go through
		// expandSolution() to cover the input problem.
		if (kern.run())		
			if (search.run())
				return kern.expandSolution(search.getSolution());
		
		
		return null;
	}
		


	public static void usage() {
		System.out.println("Usage: Solver.jar [options] filename [k]");
		System.out.println("");
		System.out.println("Options:");
		System.out.println(" -k kern\t Kernelization technique (default: VC HdkPreproc)");
		System.out.println(" -s search\t Search technique (default: VC Simple SG)");
		System.out.println(" -r reduce\t Reduce the current problem with the given partial" +
				"\n\t \t\tpartial assignment: (e.g. -r 1 2)");
		System.out.println(" -p problem class" +
				"\t" + " (default: VCProblem)");
		System.out.println("");		
		System.out.println("Solves the problem described in the file. If no parameter");
		System.out.println("is provided, the one in the problem file will be used.");	
		System.exit(-1);
	}
	
	public static void main(String[] args) throws ClassNotFoundException, SecurityException, IllegalArgumentException, NoSuchMethodException, InstantiationException, IllegalAccessException, InvocationTargetException  {
		//TODO: Defaults hardcoded
		String kernelization = "org.welvito.marco.fpttools.vc.HdkPreprocKern";
		String search = "org.welvito.marco.fpttools.vc.SimpleSearchSG";
		
		String problem = "org.welvito.marco.fpttools.vc.VCProblem"; //DEFAULT
		String filename = "";
		String partialSol = "";
		int k = -1;
		
		if (args.length == 0)
			usage();
		
		// Each flag consumes the following argument; any other argument is taken as the filename
		// and the one after it as k, for example "-k X g.mis 5" sets the kernel to X, the file to
		// g.mis and k to 5.
		for (int i = 0; i<args.length; i++) {
			if (args[i].equals("-k")) {
				i++;
				kernelization = args[i];
			} else if(args[i].equals("-s")) {
				i++;
				search = args[i];
			} else if (args[i].equals("-r")) {
				i++;
				partialSol = args[i];
			} else if (args[i].equals("-p")) {
				i++;
				problem = args[i];
			} else {				
				filename = args[i];
				if (filename.equals(""))
					usage();

				i++;
				if (i<args.length) {
					k = Integer.parseInt(args[i]);
					// Zero or negative k is rejected here, so -1 can only arise from omitting k.
					if (k <= 0)
						usage();
				}
			}
		}
		
		Solution s = solve(getProblemClass(problem), getKernClass(kernelization), getSearchClass(search), partialSol, filename, k);
		
		if (s != null) {
			System.out.println("c Solution found");
			System.out.println("c Solution size: " + s.getSize());
			System.out.println("s " + s.getKeyword() + " " + s.getValue());
			System.out.println(s.toDIMACS());
			System.exit(10);
		} else {
			System.out.println("c No solution found");
			System.out.println("s UNSATISFIABLE");
			System.exit(20);
		}

	}
	/**
	 * The unchecked cast means a class of the wrong type is not caught here but only when solve()
	 * instantiates it.
	 */
	@SuppressWarnings("unchecked")
	private static Class<Problem> getProblemClass(String problem) throws ClassNotFoundException {
		return (Class<Problem>) ClassLoader.getSystemClassLoader().loadClass(problem);

	}

	@SuppressWarnings("unchecked")
	private static Class<Kernelization> getKernClass(String kernelization) throws ClassNotFoundException {
		return (Class<Kernelization>) ClassLoader.getSystemClassLoader().loadClass(kernelization);

	}
	@SuppressWarnings("unchecked")
	private static Class<BoundedSearch> getSearchClass(String search) throws ClassNotFoundException {
		return (Class<BoundedSearch>) ClassLoader.getSystemClassLoader().loadClass(search);

	}


}
