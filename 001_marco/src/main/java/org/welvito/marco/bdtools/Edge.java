package org.welvito.marco.bdtools;

/**
 * A simple Edge representation
 *
 */
public class Edge {
	int x;
	int y;
	/**
	 * Build a new Edge from two vertices labels
	 * @param x
	 * @param y
	 */
	public Edge(int x, int y) {	this.x = x; this.y = y;	}

	/**
	 * Rename the vertices of this Edge
	 * @param map
	 */
	public void rename(int[] map) {
		x = map[x];
		y = map[y];		
	}

	/**
	 * Product hash keeps equal edges in equal buckets; equals is order-sensitive, so (2,3) and
	 * (3,2) are distinct.
	 */
	public int hashCode() { return x*y; }
	public boolean equals(Object o) { 
		if ((o instanceof Edge) && (((Edge)o).x == x) && (((Edge)o).y == y))
			return true;
		return false;
	}
	/**
	 * @return a String representation in dimacs format
	 */
	public String toString() { 
		// Output always lists the smaller label first, so distinct stored orientations print
		// identically.
		if (x < y)
			return "e " + Integer.toString(x) + " " + Integer.toString(y); 
		else
			return "e " + Integer.toString(y) + " " + Integer.toString(x); 
	}
}
