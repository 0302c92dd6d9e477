package org.welvito.marco.jsat.solver;

import org.junit.Assert;
import org.junit.Test;
import org.welvito.marco.jsat.dimacs.DIMACSReader;
import org.welvito.marco.jsat.formula.Clause;
import org.welvito.marco.jsat.formula.Formula;
import org.welvito.marco.jsat.formula.Interpretation;

public class JSatTest {

	// sat.cnf ends with a blank line, which must not become an empty clause.
	private void assertSolves(JSatST solver) {
		Interpretation model = solver.solve(DIMACSReader.readFormulaFile("tests/sat.cnf"));
		Assert.assertNotNull(model);
		// The file is read again so clauses are checked as written, whatever solve did to the
		// first formula.
		for (Clause c : DIMACSReader.readFormulaFile("tests/sat.cnf")) {
			boolean satisfied = false;
			for (Integer l : c)
				satisfied |= model.contains(l);
			Assert.assertTrue("clause " + c + " by " + model, satisfied);
		}
		// null stands for unsatisfiable.
		Assert.assertNull(solver.solve(DIMACSReader.readFormulaFile("tests/unsat.cnf")));
	}

	@Test
	public void testJSatST() {
		assertSolves(new JSatST());
	}

	@Test
	public void testJSatDPLL() {
		assertSolves(new JSatDPLL());
		// Several clauses turn unit on the same literal here; it must be assigned once.
		Assert.assertNotNull(new JSatDPLL().solve(DIMACSReader.readFormulaFile("tests/uf50-01.cnf")));
	}
}
