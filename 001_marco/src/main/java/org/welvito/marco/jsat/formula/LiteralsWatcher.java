package org.welvito.marco.jsat.formula;

import java.util.ArrayList;
import java.util.List;

public class LiteralsWatcher extends ArrayList<List<Clause>> {

	private static final long serialVersionUID = -5962209683286844791L;
	
	public LiteralsWatcher(int size) {
		super(size);
	}
	
	private int getIndex(int lit) {
		// Positive v maps to slot 2(v-1) and negative -v to slot 2(v-1)+1, so the list must hold
		// two slots per variable.
		int index = (lit - 1) * 2;
		if (lit < 0) {
			index = (- lit - 1) * 2 + 1;
		}
		return index;
	}
	
	public List<Clause> getClausesForLit(int lit) {
		return this.get(getIndex(lit));
	}
	
	public void addClauseToLit(Clause c, int lit) {
		this.get(getIndex(lit)).add(c);
	}
	
}
