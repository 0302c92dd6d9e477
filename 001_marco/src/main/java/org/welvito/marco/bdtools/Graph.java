package org.welvito.marco.bdtools;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

/**
 * Adjacency list indexed by vertex label; slot i holds the neighbour set of i or null when i has
 * no edges.
 */
public class Graph extends ArrayList<Set<Integer>> {		
	private static final long serialVersionUID = 1L;
	
	/* max number of vertex */
	int vertexCount;

	/**
	 * build a new graph with n vertex
	 * @param vertices
	 */
	public Graph(int vertices) { 
		super(vertices);
		vertexCount = vertices;
		// Fills slots 0..vertexCount inclusive, so 1-based labels up to vertexCount can be used
		// directly.
		for (int i=0; i<=vertexCount; ++i)
			this.add(null);
	}
	
	/**
	 * add an edge v -> w
	 * @param v
	 * @param w
	 */
	public void addEdge(int v, int w) {
		// place it only on v, this is an undirect graph so (v,w) and (w,v) are the same edge
		Set<Integer> l = get(v);
		if (l == null) {
			l = new TreeSet<Integer>();
			set(v,l); } 
		// Edges are stored only under v, so getEdgeCount counts each added pair once.
		l.add(w);
	}

	/**
	 * return the number of vertices in the graph
	 * @return the number of vertices in the graph
	 */
	public int getVertexCount() { return vertexCount; }

	/**
	 * return the number of edges in the graph
	 * @return int value
	 */
	public int getEdgeCount() {
		int cnt = 0;
		for (Set<Integer> l : this)
			if (l != null)
				cnt += l.size();
		return cnt;
	}
	
	/**
	 * Return a reduced graph, removing vertices without edges and relabelling the others
	 * @return a reduced graph
	 */
	public Graph reduce() {
		// Labels map to -1 until seen; new labels start at 1, so a graph with edges 5-9 becomes
		// 1-2 with cnt 2.
		int vertices[] = new int[vertexCount+1];
		for (int i=0; i < vertices.length;)
			vertices[i++] = -1;
		int cnt = 0;
		for (int v = 0; v < this.size(); ++v) 
			if (this.get(v) != null && this.get(v).size() > 0) {
				if (vertices[v] == -1)
					vertices[v] = ++cnt;
				for (int w : this.get(v))
					if (vertices[w] == -1)
						vertices[w] = ++cnt;
			}

		// Vertices with no incident edge in either direction get no new label and disappear.
		Graph g = new Graph(cnt);
		for (int v = 0; v < this.size(); ++v) 
			if (this.get(v) != null && this.get(v).size() > 0) 
				for (int w : this.get(v)) 
					g.addEdge(vertices[v], vertices[w]);
		
		return g;
	}
}
