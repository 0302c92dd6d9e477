package org.welvito.marco.jsat.solver;

import java.util.Comparator;

/**
 * Comparator of integers by absolute value,
 * so that a literal and its negation end up next to each other when sorting a clause.
 *
 */
class AbsoluteValueComparator implements Comparator<Integer>
{
	@Override
	public int  compare(Integer arg0, Integer arg1)
	{
		// 3 and -3 compare equal and sort side by side; 2 comes before -3.
		return Integer.compare(Math.abs(arg0), Math.abs(arg1));
	}
}
