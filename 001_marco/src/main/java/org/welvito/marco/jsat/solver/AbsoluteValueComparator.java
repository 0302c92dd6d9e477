package org.welvito.marco.jsat.solver;

import java.util.Comparator;

/**
 * Comparator of integers by absolute value (compares their squares),
 * so that a literal and its negation end up next to each other when sorting a clause.
 *
 */
class AbsoluteValueComparator implements Comparator<Integer>
{
	@Override
	public int  compare(Integer arg0, Integer arg1)
	{
		// Squaring ranks by magnitude, so 3 and -3 compare equal and sort side by side; e.g. 2*2 -
		// (-3)*(-3) = -5 puts 2 first.
		return (arg0 * arg0 - arg1 * arg1);
	}
}
