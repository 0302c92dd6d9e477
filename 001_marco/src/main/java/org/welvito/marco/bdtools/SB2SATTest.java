/*
 * Checks SB2SAT.sb_2sat on tests/backdoor.cnf: a budget of 1 gives null, a budget of 2 gives two
 * variables that verifyDB accepts, and the formula's clauses stay unchanged.
 */
package org.welvito.marco.bdtools;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Assert;
import org.junit.Test;
import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;

public class SB2SATTest {

	/**
	 * Copies each clause into a set, so the snapshot ignores literal order and later changes to
	 * the formula.
	 */
	private static List<Set<Integer>> literals(Formula f) {
		List<Set<Integer>> res = new ArrayList<Set<Integer>>();
		for (Clause c : f)
			res.add(new HashSet<Integer>(c));
		return res;
	}

	@Test
	public void testSB2SAT() {
		// Five 3-clauses: no variable is in all of them, each holds 2 or 5.
		Formula f = DIMACSReader.readFormulaFile("tests/backdoor.cnf");
		List<Set<Integer>> before = literals(f);

		Assert.assertNull(SB2SAT.sb_2sat(f, 1));
		List<Integer> bd = SB2SAT.sb_2sat(f, 2);
		Assert.assertEquals(2, bd.size());
		Assert.assertTrue(SB2SAT.verifyDB(f, bd));
		Assert.assertEquals(before, literals(f));
	}
}
