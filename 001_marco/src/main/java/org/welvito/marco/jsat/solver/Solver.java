package org.welvito.marco.jsat.solver;

import org.welvito.marco.jsat.formula.Formula;
import org.welvito.marco.jsat.formula.Interpretation;

/**
 * Main interface for a Solver instance
 *
 */
public interface Solver
{
	/**
	 *
	 * @param cnf
	 *            the Formula instance on which the solve method must be
	 *            performed
	 * @return an Interpretation instance representing an Interpretation
	 *         satisfying the CNF or null if it is proved to be impossible
	 *
	 */
	public Interpretation solve(Formula cnf);
}
