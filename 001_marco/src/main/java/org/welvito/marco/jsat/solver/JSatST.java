/*
 * Backtracking search for satisfiability that subclasses extend by overriding solve while reusing
 * split, isSAT, isCONF and getLiteral. Each solve call recomputes the shared reduct from the
 * formula and the current interpretation, then returns the interpretation if satisfied, null on
 * conflict, or otherwise splits. The interpretation is a single list grown in place by every
 * recursion level and trimmed back by split on failure.
 */
package org.welvito.marco.jsat.solver;

import java.util.Collections;

import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.formula.Formula;
import org.welvito.marco.jsat.formula.Interpretation;
import org.welvito.marco.jsat.formula.Reduct;

public class JSatST
{
	public static void main(String[] args)
	{
		Formula formula;
		Interpretation satisfied;

		if (args.length == 1)
		{
			formula = DIMACSReader.readFormulaFile(args[0]);
			satisfied = new JSatST().solve(formula);
			if (satisfied != null)
			{
				System.out.println("s SATISFIABLE");
				System.out.print("v ");
				Collections.sort(satisfied, new AbsoluteValueComparator());
				for (Integer lit : satisfied)
					System.out.print(lit + " ");
				System.out.println("");
				System.exit(10);
			}
			else
			{
				System.out.println("s UNSATISFIABLE");
				System.exit(20);
			}
		}
		else
		{
			System.out.println("Usage: JSat dimacs_file");
			System.exit(0);
		}
	}

	/**
	 * Shared by all recursion levels and recomputed at the start of every solve call, so anything
	 * read from it must be used before the next recursive call.
	 */
	Reduct reduct = new Reduct();

	public Interpretation solve(Formula cnf)
	{
		return solve(cnf, new Interpretation());
	}

	public Interpretation solve(Formula formula, Interpretation interpretation)
	{
		Integer literal;

		reduct.compute(interpretation, formula);

		if (isSAT(reduct))
			return interpretation;
		else if (isCONF(reduct))
			return null;
		else
		{
			// SPLIT
			literal = getLiteral(reduct);

			return split(formula, interpretation, literal);
		}
	}

	boolean isCONF(Reduct reduct)
	{
		return reduct.isCONF();
	}

	boolean isSAT(Reduct reduct)
	{
		return reduct.isSAT();
	}

	Interpretation split(Formula formula, Interpretation interpretation, Integer literal)
	{
		// pos marks the length on entry; trimming back to it removes the tried literal plus
		// anything deeper calls appended. E.g. pos 3, literal 5 gives size 4, units may grow it to
		// 7, and failure trims to 3 before -5 is added.
		int pos = interpretation.size();
		Interpretation tmp;

		interpretation.add(literal);
		tmp = solve(formula, interpretation);
		if (tmp != null)
			return tmp;
		else
		{
			while (interpretation.size() != pos)
				interpretation.remove(interpretation.size()-1);

			interpretation.add(literal * -1);
			tmp = solve(formula, interpretation);
			if (tmp != null)
				return tmp;
			else
			{
				// With both branches failed, the list is left at its entry length so the caller
				// can try its own alternative.
				while (interpretation.size() != pos)
					interpretation.remove(interpretation.size()-1);
			}
		}
		return null;
	}

	/**
	 * Which variable to branch on is decided entirely by the reduct.
	 */
	Integer getLiteral(Reduct reduct)
	{
		return reduct.nextLit();
	}
}
