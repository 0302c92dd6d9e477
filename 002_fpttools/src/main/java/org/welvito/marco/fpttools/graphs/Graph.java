/*
 * Stores a graph as adjacency lists indexed by vertex number, with vertices numbered 1 to
 * vertexCount; the vertex searches skip list 0. An undirected edge is kept as two entries, one in
 * each endpoint's list, and insertion skips duplicates, which is why getEdgeCount halves the entry
 * total. Removal and contraction edit the lists in place, while vertexCount stays fixed.
 */
package org.welvito.marco.fpttools.graphs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class Graph implements Iterable<List<Integer>> {
	
	int vertexCount;
	boolean directed = false;

	private static final long serialVersionUID = 1L;

	ArrayList<List<Integer>> g;

	public Graph(int vertices) {
		this(vertices, false);
	}

	public Graph(int vertices, boolean directed) {
		g = new ArrayList<List<Integer>>(vertices);
		// The loop uses <= to build vertices+1 lists, so the highest vertex number is still a
		// valid index.
		for (int i = 0; i <= vertices; i++)
			g.add(new LinkedList<Integer>());
		vertexCount = vertices;
		this.directed = directed;
	}

	public void addEdge(Edge e) {
		addEdge(e.getFirst(), e.getSecond());
	}

	public void addEdge(Integer v, Integer w) {
		_addEdge(v, w);
		if (!directed)
			_addEdge(w, v);
	}

	/**
	 * The linear scan keeps each neighbor at most once in a list.
	 */
	private void _addEdge(Integer v, Integer w) {
		boolean found = false;
		List<Integer> l = get(v);
		for (Integer x : l)
			if (x.equals(w)) {
				found = true;
				break;
			}
		if (!found)
			l.add(w);
	}
	
	public void removeUndirectedEdge(int v, int w) {
		get(v).remove((Integer) w);
		get(w).remove((Integer) v);
	}

	public void removeVertex(int v) {
		List<Integer> adj = get(v);
		for (Integer u : adj) {
			get(u).remove((Integer) v);
		}
		adj.clear();
	}

	/**
	 * Acts only when x and y are adjacent: y's other neighbors are linked to x, then y's list is
	 * cleared and y is removed from every neighbor's list, including x's.
	 */
	public void contract(Integer x, Integer y) {
		if (get(x).contains(y)) {
			for (Integer w : get(y)) {
				if (w.equals(x))
					continue;
				addEdge(w, x);
			}
			removeVertex(y);
		}
	}

	public List<Integer> get(int index) {
		return g.get(index);
	}

	public int getDegree(int index) {
		return g.get(index).size();	
	}

	public int getVertexCount() {
		return vertexCount;
	}
	
	public int getNonEmptyVertexCount() {
		int cnt = 0;
		for (List<Integer> v : this)
			if (v.size() != 0)
				cnt++;
		return cnt;
	}

	public int getEdgeCount() {
		int cnt = 0;
		for (List<Integer> l : this)
			cnt += l.size();
		if (!directed)
			cnt = cnt / 2;
		return cnt;
	}

	public boolean isDirected() {
		return directed;
	}

	@Override
	public Iterator<List<Integer>> iterator() {
		return g.iterator();
	}

	public int size() {
		return g.size();
	}

	/**
	 * The search starts at 1, so vertex 0 is never returned; null means no vertex has that degree.
	 */
	public Integer hasVertexOfDegree(int degree) {
		for (Integer i = 1; i < g.size(); i++)
			if (g.get(i).size() == degree)
				return i;
		return null;
	}
	
	public Integer getNonEmptyVertex() {
		for (Integer i = 1; i < g.size(); i++)
			if (g.get(i).size() > 0)
				return i;
		return null;
	}
	
	@Override
	public boolean equals(Object o) {
		if (o instanceof Graph &&
				this.directed == ((Graph) o).directed &&
				this.vertexCount == ((Graph) o).vertexCount)
			return this.g.equals(((Graph)o).g);
		else return false;
	}

}
