/*
 * Adds preprocessing and unit propagation to the split-based search inherited from JSatST. The
 * one-argument solve sorts each clause by absolute value, drops repeated literals, removes
 * tautological clauses and then subsumed ones, and finally runs the recursive search on an empty
 * interpretation. The sort must come first because duplicate and tautology detection only compare
 * neighbouring literals. main reads a DIMACS file, times the search and prints the result.
 */
package org.welvito.marco.jsat.solver;

import java.util.Collections;

import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;
import org.welvito.marco.jsat.formula.Interpretation;
import org.welvito.marco.jsat.formula.Reduct;

public class JSatDPLL extends JSatST
{
	public static void main(String[] args)
	{
		Formula formula;
		Interpretation satisfied;
		long elapsed;
		long start;

		if (args.length == 1)
		{
			formula = DIMACSReader.readFormulaFile(args[0]);
			start = System.currentTimeMillis();
			satisfied = new JSatDPLL().solve(formula);
			elapsed = System.currentTimeMillis() - start;
			System.out.println("Elapsed " + elapsed +"ms");

			if (satisfied != null)
			{
				System.out.println("s SATISFIABLE");
				System.out.print("v ");
				// Ordering by absolute value prints the model by variable, e.g. -3 2 1 becomes 1 2
				// -3.
				Collections.sort(satisfied, new AbsoluteValueComparator());
				for (Integer lit : satisfied)
					System.out.print(lit + " ");
				System.out.println("");
				// Exit status 10 reports satisfiable and 20 unsatisfiable; a wrong argument count
				// exits with 0.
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


	////////////////////////////////////////////////////////////////////////////
	// UTIL DPLL
	////////////////////////////////////////////////////////////////////////////

	@Override
	public Interpretation solve(Formula cnf)
	{
		sortClauses(cnf);								// First we sort.
		removeDuplicates(cnf);						// Then, as we sorted, we can easily remove multiple instances of the same literal in clauses.
		applyTAUT(cnf);								// Then we apply TAUT.
		applySUBS(cnf);								// At last we apply SUBS.

		System.out.println("Preprocessing completed");

		return solve(cnf, new Interpretation());
	}

	/**
	 * Clause i is removed when it contains every literal of some later clause j, because
	 * satisfying j also satisfies i; e.g. (1 2 3) goes when (1 3) follows it, and of two identical
	 * clauses the earlier one goes.
	 */
	void applySUBS(Formula cnf)
	{
		int removed = 0;

		Clause c1;
		Clause c2;
		for (int i = 0; i < cnf.size()-1; ++i)	// i goes from 0 to size-1.
		{
			for (int j = i+1; j<cnf.size(); ++j)		// j goes from i+1 to size.
			{
				c1 = cnf.get(i);
				c2 = cnf.get(j);

				if (c1.containsAll(c2))
				{
					cnf.remove(i);
					++removed;
					// After removal the next clause has shifted into slot i, so i is stepped back
					// and the outer ++i checks that clause against all later ones.
					--i;
					break;
				}
			}
		}
		System.out.println("SUBS applied " + removed + " times");
	}

	protected void applyTAUT(Formula cnf)
	{
		int removed = 0;
		Clause c;

		for (int i=0; i<cnf.size(); i++)
		{
			c = cnf.get(i);
			for (int j=0; j<c.size()-1; j++)
			{
				// Sorting by absolute value places a and -a in the same group, so a clause holding
				// both has them as neighbours somewhere and one pass of adjacent pairs finds it.
				if (c.get(j).equals(-1 * c.get(j+1)))
				{
					// A clause containing both a literal and its negation (a OR -a) is a tautology, so it is removed.
					cnf.remove(i);
					// Stepping back makes the clause that shifted into slot i get checked on the
					// next iteration.
					--i;
					++removed;
					break;
				}
			}
		}
		System.out.println("TAUT applied " + removed + " times");
	}

	/**
	 * Only neighbouring equal literals are merged, so this relies on the clauses having been
	 * sorted first.
	 */
	protected void removeDuplicates(Formula cnf)
	{
		for (Clause c : cnf)
		{
			for (int i=0, size = c.size(); i<size-1; i++)
			{
				if (c.get(i).equals(c.get(i+1)))
				{
					c.remove(i);
					// The bound shrinks with the clause and i is stepped back, so a run such as 4
					// 4 4 collapses to a single 4.
					size--;
					i--;
				}
			}
		}
	}

	protected void sortClauses(Formula cnf)
	{
		for (Clause c : cnf)
			Collections.sort(c, new AbsoluteValueComparator());
	}


	////////////////////////////////////////////////////////////////////////////
	// DPLL
	////////////////////////////////////////////////////////////////////////////

	@Override
	public Interpretation solve(Formula formula, Interpretation interpretation)
	{
		Integer literal;

		reduct.compute(interpretation, formula);

		if (isSAT(reduct))
			return interpretation;
		else if (isCONF(reduct))
			return null;
		else if (hasUNIT(reduct))
		{
			// All unit literals are added at once, and the recursive call recomputes the reduct,
			// which can then expose further units.
			interpretation.addAll(reduct.unitClauses());

			return solve(formula, interpretation);
		}
		else
		{
			// SPLIT
			literal = getLiteral(reduct);

			return split(formula, interpretation, literal);
		}
	}

	protected boolean hasUNIT(Reduct reduct)
	{
		if (reduct.unitClauses().size() != 0)
			return true;
		else
			return false;
	}
}
