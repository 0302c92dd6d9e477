package org.welvito.marco.bdtools;

import org.junit.Assert;
import org.junit.Test;
import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.formula.Formula;

public class StatsTest {

	@Test
	public void testHornAndAntiHornClauses() {
		Formula f = DIMACSReader.readFormulaFile("tests/backdoor.cnf");
		// Only -3 -4 has at most one positive literal; only -3 -4 has two negative ones.
		Assert.assertEquals(1, Stats.countHornClauses(f));
		// All five clauses of this file count as anti-Horn.
		Assert.assertEquals(5, Stats.countAntiHornClauses(f));
	}
}
