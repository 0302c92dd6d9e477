package org.welvito.marco.bdtools;

import java.util.LinkedList;
import java.util.List;

import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;
import org.welvito.marco.jsat.formula.Interpretation;

/**
 * part of SB-Horn algorithm
 * 
 */
public class SBHorn {

	/** 
	 * the main algorithm for SB Horn 
	 */
	public static List<Integer> sb_horn(Formula f, int k) {
		List<Integer> bd = new LinkedList<Integer>();
		if (_sb_horn(f, k, bd))
			return bd;
		else
			return null;
	}

	/** 
	 * the recursive main algorithm for SB Horn 
	 */
	private static boolean _sb_horn(Formula f, int k, List<Integer> bdSet) {
		// verify formula, if there is a non HORN clause get a positive non horn literal
		Clause c = f.getNonHornClause();

		// control steps
		if (c == null)
			return true;
		// Zero budget fails only when a non-Horn clause remains.
		if (k == 0)
			return false;

		// get first and second positive var 
		Integer p1 = null; // first positive
		// A non-Horn clause has at least two positive literals, so both are set; branching on two
		// of them bounds the search to 2^k calls.
		Integer p2 = null; // second positive
		for (Integer i : c) 
			if (i > 0)
				if (p1 == null)
					p1 = i;
				else if(p2 == null)
					p2 = i;
				else break;

		// try two separate p1
		f.minusV(p1);
		// f is restored after each try so the second branch sees the original formula.
		if (_sb_horn(f, k-1, bdSet)) {
			// formula is separated
			f.recoverV(p1);
			return bdSet.add(p1);
		} else {
			// not separated, try something else
			f.recoverV(p1);
		}

		// try two separate p2
		f.minusV(p2);
		if (_sb_horn(f, k-1, bdSet)) {
			// f separated. recover p2 and add it to the set
			f.recoverV(p2);
			return bdSet.add(p2);
		} else {
			// not separated, recover p2 and search something else...
			f.recoverV(p2);
		}

		// here: f can't be separated by removing p1 or p2
		return false;
	}


	/** @return true if the given list of vars is a Horn-bd for f */
	public static boolean verifyDB(Formula f, List<Integer> bd) {
		// verify that the given set is a deletion backdoor
		Interpretation j = new Interpretation();
		j.addAll(bd);
		return verifyDB(f,j);
	}

	/** @return true if the given interpretation is a Horn-bd for f */
	public static boolean verifyDB(Formula f, Interpretation j) {
		// verify that the given set is a deletion backdoor
		Formula horn = f.getReduct(j);
		// True when the reduct by these variables is Horn.
		return horn.isHorn();
	}


}
