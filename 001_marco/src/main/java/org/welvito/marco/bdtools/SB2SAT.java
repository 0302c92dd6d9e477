package org.welvito.marco.bdtools;

import java.util.LinkedList;
import java.util.List;

import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;
import org.welvito.marco.jsat.formula.Interpretation;

/**
 * part of SB-2SAT algorithm
 * 
 */
public class SB2SAT {

	/** 
	 * the main algorithm for SB 2-SAT 
	 */
	public static List<Integer> sb_2sat(Formula f, int k) {
		List<Integer> bd = new LinkedList<Integer>();
		if (_sb_2sat(f, k, bd))
			return bd;
		else
			return null;
	}

	/** 
	 * the recursive main algorithm for SB 2-SAT 
	 */
	private static boolean _sb_2sat(Formula f, int k, List<Integer> bdSet) {
		// verify formula, if there is a non 2-SAT clause get p1,p2,p3
		Clause c = f.getNon2SATClause();

		// control steps
		if (c == null)
			return true;
		// Checked after the clause test, so a formula already 2-SAT succeeds even with k = 0.
		if (k == 0)
			return false;

		// take the first three literals of the non 2-SAT clause
		Integer p1 = c.get(0);
		// Assumes the returned clause has at least three literals.
		Integer p2 = c.get(1);
		Integer p3 = c.get(2);

		// try to separate p1
		f.minusV(p1);
		// Removing a variable is undone on both branches, so f is unchanged when the call returns.
		if (_sb_2sat(f, k-1, bdSet)) {
			// formula is separated, recover p1 and add it to the set
			f.recoverV(p1);
			// Variables are added as the recursion unwinds, so the deepest choice comes first; add
			// on a list always returns true.
			return bdSet.add(p1);
		} else {
			// not separated, recover p1 and search something else...
			f.recoverV(p1);
		}

		// try to separate p2
		f.minusV(p2);
		if (_sb_2sat(f, k-1, bdSet)) {
			// f separated. recover p2 and add it to the set
			f.recoverV(p2);
			return bdSet.add(p2);
		} else {
			// not separated, recover p2 and search something else...
			f.recoverV(p2);
		}

		// try to separate p3
		f.minusV(p3);
		if (_sb_2sat(f, k-1, bdSet)) {
			// f separated. recover p3 and add it to the set
			f.recoverV(p3);
			return bdSet.add(p3);
		} else {
			// not separated, recover p3 and search something else...
			f.recoverV(p3);
		}

		// here: f can't be separated by removing p1, p2 or p3
		return false;
	}


	/** @return true if the given list of vars is a 2SAT-bd for f */
	public static boolean verifyDB(Formula f, List<Integer> bd) {
		// verify that the given set is a deletion backdoor
		Interpretation j = new Interpretation();
		j.addAll(bd);
		// Checks whether the reduct by these variables is 2-SAT.
		return verifyDB(f,j);
	}

	/** @return true if the given interpretation is a 2SAT-bd for f */
	public static boolean verifyDB(Formula f, Interpretation j) {
		// verify that the given set is a deletion backdoor
		Formula twoSat = f.getReduct(j);
		return twoSat.is2SAT();
	}
	

}
