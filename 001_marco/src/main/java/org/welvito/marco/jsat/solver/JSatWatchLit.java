package org.welvito.marco.jsat.solver;

import java.util.List;
import java.util.Stack;

import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;
import org.welvito.marco.jsat.formula.Interpretation;
import org.welvito.marco.jsat.formula.LiteralsWatcher;

@Deprecated
public class JSatWatchLit extends JSatDPLL
{
	LiteralsWatcher w;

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

		// Unit clauses are queued in unitQ.
		// We also set two watchers for the rest of the clauses.
		initWatchLit(cnf);

		System.out.println("Preprocessing completed");

		return solve(cnf, new Interpretation());
	}


	////////////////////////////////////////////////////////////////////////////
	// DPLL
	////////////////////////////////////////////////////////////////////////////

	@Override
	public Interpretation solve(Formula formula, Interpretation interpretation)
	{
		return null;
	}

	private boolean addToInterpretation(Interpretation interpretation, Integer literal)
	{
		List<Clause> cList = w.getClausesForLit(literal);

		for (Clause clause: cList)
		{
			if (updateClause(clause, interpretation, literal) == false)
				return false;	// UNSAT
		}



		// The literal joins the interpretation only after every watched clause accepted it.
		interpretation.add(literal);

		return true;
	}

	private boolean updateClause(Clause clause, Interpretation interpretation, Integer literal)
	{
		int newW = 0;

		for (Integer lit: clause)
		{
			if (lit == clause.w1 || lit == clause.w2)
				continue;
			else
			{
				// Literal is not one of the two watched literals
				// Check if already in interpretation
				if (interpretation.contains(lit))	// Clause is SAT
					return true;
				else if (interpretation.contains(-lit)){}
				else
				{
					// The new watch replaces whichever old watch became false through literal.
					if (literal.equals(-clause.w1))
					{
						// old w1 has become false
						clause.w1 = lit;
					}
					else if (literal.equals(-clause.w2))
					{
						// old w2 has become false
						clause.w2 = lit;
					}
					else
						System.err.println("Ehm...");
					// Once a replacement watch is found, the clause does not yet need propagation.
					return true;
				}
			}
		}

		// No replacement watch: the other watch is queued as a new unit, unless it is false too
		newW = literal.equals(-clause.w1) ? clause.w2 : clause.w1;
		if (interpretation.contains(-newW))
			return false;
		else
		{
			unitQ.push(newW);
			return true;
		}
	}

	Stack<Integer> unitQ = new Stack<Integer>();
	private void initWatchLit(Formula cnf)
	{
		int w1;
		int w2;

		cnf.recountMaxVar();
		// The table is sized at two entries per variable, one per polarity.
		w = new LiteralsWatcher(cnf.getVarNum() * 2);

		for (Clause c : cnf)
		{
			// Single-literal clauses get no watches and go straight to the unit queue.
			if (c.size() == 1)
				unitQ.add(c.get(0));
			else
			{
				w1 = c.get(0);
				w2 = c.get(1);

				// A clause is filed under the negation of each watch, so assigning -w1 or -w2
				// finds it for updating.
				w.addClauseToLit(c, -w1);
				w.addClauseToLit(c, -w2);

				c.w1 = w1;
				c.w2 = w2;
			}
		}
	}
}
