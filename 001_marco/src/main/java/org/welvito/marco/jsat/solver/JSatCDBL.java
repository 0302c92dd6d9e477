/*
 * Runs the same recursive search as the inherited DPLL solve: recompute the reduct, return the
 * interpretation when satisfied, return null on conflict, add every unit literal and recurse, and
 * otherwise split on a chosen literal.
 */
package org.welvito.marco.jsat.solver;

import org.welvito.marco.jsat.formula.Formula;
import org.welvito.marco.jsat.formula.Interpretation;

@Deprecated
public class JSatCDBL extends JSatDPLL
{
	@Override
	public Interpretation solve(Formula formula, Interpretation interpretation)
	{
		Integer literal;

		reduct.compute(interpretation, formula);

		// SAT
		if (isSAT(reduct))
			return interpretation;

		// CONF
		if (isCONF(reduct))
			return null;

		// UNIT
		if (hasUNIT(reduct))
		{
			interpretation.addAll(reduct.unitClauses());

			return solve(formula, interpretation);
		}

		// SPLIT
		literal = getLiteral(reduct);

		return split(formula, interpretation, literal);
	}
}
