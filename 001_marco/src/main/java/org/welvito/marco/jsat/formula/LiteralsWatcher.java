package org.welvito.marco.jsat.formula;

import java.util.ArrayList;
import java.util.List;

public class LiteralsWatcher extends ArrayList<List<Clause>> {

	private static final long serialVersionUID = -5962209683286844791L;
	
	public LiteralsWatcher(int size) {
		super(size);
	}
	
	private int getIndex(int lit) {
		int index = lit;
		if (lit < 0) {
			// Negative literal -v maps to slot 2v and positive v to slot v, so the list must be
			// sized above twice the largest variable.
			index = - lit * 2;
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
