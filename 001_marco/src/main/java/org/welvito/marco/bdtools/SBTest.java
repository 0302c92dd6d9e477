/*
 * Tests the Horn backdoor search and its verifier with JUnit. setUp rebuilds a small four-clause
 * formula before each test, and testSBHorn runs the search on it at sizes 1 and 2. testVerifyDB
 * reads a DIMACS file and checks a variable list against it.
 */
package org.welvito.marco.bdtools;

import java.util.ArrayList;
import java.util.List;

import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;
import org.junit.Assert;
import org.junit.Before;
import org.junit.Test;

public class SBTest {

	Formula almostHorn2SATFormula;

	@Before
	public void setUp() throws Exception {
		almostHorn2SATFormula = new Formula(4);

		Clause clause;

		clause = new Clause();
		clause.add(1);
		clause.add(-2);
		clause.add(-3);
		almostHorn2SATFormula.add(clause);

		clause = new Clause();
		clause.add(-2);
		clause.add(3);
		almostHorn2SATFormula.add(clause);

		clause = new Clause();
		clause.add(-3);
		clause.add(-4);
		clause.add(-5);
		clause.add(6);
		almostHorn2SATFormula.add(clause);

		// Only this clause has more than one positive literal, so a Horn backdoor must drop two of
		// 3, 4 and 5; one variable is not enough.
		clause = new Clause();
		clause.add(-2);
		clause.add(3);
		clause.add(4);
		clause.add(5);
		almostHorn2SATFormula.add(clause);
	}

	
	@Test
	public void testSBHorn() {
		Assert.assertTrue(SBHorn.sb_horn(almostHorn2SATFormula, 1) == null);
		Assert.assertTrue(SBHorn.sb_horn(almostHorn2SATFormula, 2) != null);
		// Searching the same formula again works because the search restores each removed variable
		// with recoverV before returning.
		List<Integer> hornBD = SBHorn.sb_horn(almostHorn2SATFormula, 2);
		Assert.assertEquals(2, hornBD.size());
		Assert.assertTrue(hornBD.get(0).equals(3) || hornBD.get(0).equals(4) || hornBD.get(0).equals(5));
	}

	@Test
	public void testVerifyDB() {
		Formula horn = DIMACSReader.readFormulaFile("tests/uf50-01.cnf");
		int solution[] = {34, 49, 46, 14, 9, 26, 35, 37, 31, 23, 15, 4, 3, 39, 41, 16, 7, 12, 40, 29, 38};
		List<Integer> cover = new ArrayList<Integer>();
		for (Integer i : solution)
			cover.add(i);
		// The 21 listed variables fail; adding 8, 5 and 50 makes the reduct Horn.
		Assert.assertFalse(SBHorn.verifyDB(horn, cover));
		cover.add(8);
		cover.add(5);
		cover.add(50);
		Assert.assertTrue(SBHorn.verifyDB(horn, cover));
	}
}
