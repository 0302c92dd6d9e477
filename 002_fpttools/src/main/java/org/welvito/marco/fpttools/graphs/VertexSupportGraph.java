package org.welvito.marco.fpttools.graphs;

import java.util.ArrayList;
import java.util.List;

/**
 * Tracks live degrees over a fixed Graph so vertices can be disabled and restored without changing
 * it; disabled vertices have degree -1.
 */
public class VertexSupportGraph {
	
	Graph g;
	
	/**
	 * Indexed by vertex number; slot 0 is unused.
	 */
	int[] degree;
	int nonEmptyCnt;
	/**
	 * degreeQ.get(d-1) holds the vertices of current degree d, for d from 1 to 3.
	 */
	List<List<Integer>> degreeQ;
	
	public static int qDegree = 3;
	
	public VertexSupportGraph(Graph g) {
		this.g = g;
		
		degree = new int[g.vertexCount+1];
		
		nonEmptyCnt = 0;
		int qSize = 0;
		for (int i=1; i < degree.length; i++) {
			degree[i] = g.getDegree(i); 
			if(degree[i] > 0) {
				nonEmptyCnt++;	
				if (degree[i] <= qDegree)
					qSize++;
			}
		}
		initQ(qSize);
	}
	
	private void initQ(int qSize) {
		degreeQ = new ArrayList<List<Integer>>(qDegree);		
		for (int i=0; i < qDegree; i++)
			degreeQ.add(new ArrayList<Integer>(qSize));
		// Vertices of degree 0 or above 3 are kept in no queue.
		for (int i=1; i < degree.length; i++) {
			degree[i] = g.getDegree(i);
			if (degree[i] > 0 && 
					degree[i] <= degreeQ.size()) {
				degreeQ.get(degree[i]-1).add(i);
			}				
		}
	}
	
	public void disableVertex(int x) {
		if (x >= degree.length)
			return;		
		// vertex degree - remove from degree queue 
		if (degree[x] <= degreeQ.size())
			degreeQ.get(degree[x]-1).remove((Integer) x);			
		// remove entry from d array (set init value -1)
		degree[x] = -1;
		// Assumes x was non-empty and not already disabled.
		nonEmptyCnt--;
		// fix neighbors' degree
		for (Integer y : g.get(x)) {
			// Disabled neighbours (-1) and isolated ones (0) are left alone.
			if (degree[y] > 1) {
				// vertex still has some friends
				// move y to a lower degree queue
				if (degree[y] <= degreeQ.size()) {
					// remove y
					degreeQ.get(degree[y]-1).remove(y);
					// insert y
					degreeQ.get(degree[y]-2).add(y);
					// else it is not in any queue
				}
				// update degree
				degree[y]--;
			} else if (degree[y] == 1) {
				// vertex has only one friend left
				// remove it from degreeQ
				degreeQ.get(degree[y]-1).remove(y);
				// update degree
				degree[y]--;
				// one more non-empty vertex removed
				nonEmptyCnt--;
			}
		}	
	}
	
	/**
	 * Expects neighbours to be restored in the reverse order they were disabled, so degrees and
	 * counts match.
	 */
	public void restoreVertex(int x) {
		if (x >= degree.length)
			return;
		// restore degree
		this.degree[x] = g.getDegree(x);
		// fix neighbors' degree
		for (Integer y : g.get(x)) {
			// fix y's degree
			if (degree[y] == -1) {
				// y was removed
				// one less neighbor
				degree[x]--;
			} else { 
				// A neighbour going from 0 to 1 becomes non-empty again.
				if (degree[y] == 0) {
					// restoring one edge means restoring a non empty vertex
					nonEmptyCnt++;
				}
				// vertex still has some friends
				degree[y]++;
				// degree of y can be still too high
				// and thus it will not be in rightDegreeQ
				if (degree[y]-1 <= degreeQ.size() && degree[y]-1 > 0) {
					// remove y
					degreeQ.get(degree[y]-2).remove(y);
				} 
				// insert y
				if (degree[y] <= degreeQ.size()) {
					// For example, a neighbour going from 2 to 3 moves from queue 1 to queue 2.
					degreeQ.get(degree[y]-1).add(y);
				}
			}
		}
		// insert x into degree Q
		if (degree[x] != 0) {
			// x counts as non-empty only if it has at least one enabled neighbour.
			nonEmptyCnt++;
			if (degree[x] <= degreeQ.size())
				degreeQ.get(degree[x]-1).add(x);
		}		
	}
	
	public int getNonEmptyVertexCount() {
		return nonEmptyCnt;
	}
	
	/**
	 * Counts only edges between enabled vertices; each undirected edge is seen twice.
	 */
	public int getEdgeCount() {
		int cnt = 0;
		for (int i=1; i < degree.length; i++)
			if (degree[i] > 0)
				for (int j=0; j < g.get(i).size(); j++)
					if (degree[g.get(i).get(j)] != -1)
						cnt++;
		if (!g.directed)
			cnt = cnt / 2;
		return cnt;
	}
	
	public Integer getVertexOfDegree(int deg) {
		if (deg > 0 && deg <= degreeQ.size()) {
			if (degreeQ.get(deg-1).size() != 0)
				return degreeQ.get(deg-1).get(0);
			else
				return null;
		} else {
			// Degrees outside the queues fall back to a linear scan.
			for (int i=1; i < degree.length; i++)
				if (degree[i] == deg)
					return i;
			return null;
		}
	}
	
	public Integer getNonEmptyVertex() {
		for (int i=1; i < degree.length; i++)
			if (degree[i] > 0)
				return i;
		return null;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof VertexSupportGraph &&
			g.equals(((VertexSupportGraph) o).g)) {
			for (int i=1; i < degree.length; i++) {
				if (degree[i] != ((VertexSupportGraph) o).degree[i])
					return false;
			}
			return true;
		}
		return false;
	}
	
	public Integer[] getNeighbors(Integer x) {
		return getNeighbors(x, degree[x]);
	}
	
	/**
	 * Returns the first count enabled neighbours, or an empty array if x is disabled, isolated or
	 * has fewer than count.
	 */
	public Integer[] getNeighbors(Integer x, int count) {
		if (count > degree[x] || degree[x] <= 0)
			return new Integer[0];
		int cnt = 0;
		Integer[] res = new Integer[count];
		for (int i=0; i < g.get(x).size() && cnt < count; i++) {
			if (degree[g.get(x).get(i)] > 0)
				res[cnt++] = g.get(x).get(i);
		}
		return res;
	}
	
	public int getDegree(int i) {
		return degree[i];
	}

}
