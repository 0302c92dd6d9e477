/*
 * Exercises the adjacency-list graph on a seven-vertex undirected example rebuilt before each
 * test. It has two triangles, 1-2-3 and 4-5-6, which vertex 7 joins through edges 2-7 and 4-7,
 * giving 8 edges. Each test mutates this graph and checks neighbour lists and counts. Removing a
 * vertex empties its list but keeps it in getVertexCount, while getNonEmptyVertexCount drops it.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.graphs.Graph;
import org.junit.Before;
import org.junit.Test;

public class GraphTest {

	Graph g;
	
	@Test
	public void testGraphInt() {
		Graph g1 = new Graph(10);
		
		assertFalse("Default graph is undirected",g1.isDirected());
		assertEquals(10,g1.getVertexCount());
		assertEquals(0, g1.getEdgeCount());
		// size() returns 11 for 10 vertices, so vertices are numbered from 1 and there is one
		// extra slot.
		assertEquals(11, g1.size());		
		
		Graph g2 = new Graph(10, true);
		
		assertTrue(g2.isDirected());
	
	}
	
	/**
	 * Runs before every test, so each test starts from the unmodified 8-edge graph.
	 */
	@Before
	public void ExampleGraph(){
		g = new Graph(7);
		
		g.addEdge(1,2);
		g.addEdge(1,3);
		g.addEdge(2,3);
		g.addEdge(4,5);
		g.addEdge(4,6);
		g.addEdge(5,6);
		g.addEdge(2,7);
		g.addEdge(4,7);
		
	}

	@Test
	public void testAddEdge() {
		
		// In an undirected graph, addEdge puts the edge into both endpoints' lists.
		g.addEdge(1, 5);
		assertTrue("(1,5) \\in E", g.get(1).contains(5));
		assertTrue("(5,1) \\in E", g.get(5).contains(1));
		
		int oldDegree1 = g.get(1).size();
		
		//try adding an existing edge
		g.addEdge(1, 2);
		
		// Re-adding an existing edge leaves the degree unchanged, so addEdge does not store
		// duplicates.
		assertEquals(oldDegree1, g.get(1).size());		
	}
	
	@Test 
	public void testRemoveUndirectedEdge(){
		g.removeUndirectedEdge(2, 7);
		
		assertFalse(g.get(2).contains(7));
		assertFalse(g.get(7).contains(2));
		
	}
	
	@Test
	public void testRemoveVertex(){
		// Vertices 4 and 2 each have their two triangle neighbours plus 7; removing 7 drops both
		// to 2.
		assertEquals(3, g.get(4).size());
		assertEquals(3, g.get(2).size());
		
		g.removeVertex(7);
		
		assertEquals(2,g.get(4).size());
		assertEquals(2,g.get(2).size());

		// Vertex 7 is already gone, so removing 2 leaves vertex 1 with only neighbour 3.
		g.removeVertex(2);
		
		assertEquals(1,g.get(1).size());
	}	
	
	//Assumes the edges (2,7) and (4,7) as set up in ExampleGraph
	@Test
	public void testContract() {
		assertTrue(g.get(7).contains(4));
		
		// Contraction hands 7's other neighbour, 4, over to 2 and leaves 7 with no neighbours.
		g.contract(2, 7);
		
		assertEquals(0, g.get(7).size());
		assertTrue(g.get(2).contains(4));		
	}
	
	@Test 
	public void testGetVertexCount(){
		assertEquals(7, g.getVertexCount());
		
		g.removeVertex(2);
		
		assertEquals(7, g.getVertexCount());		

	}

	@Test 
	public void testGetNonEmptyVertexCount(){
		assertEquals(7, g.getNonEmptyVertexCount());
		
		g.removeVertex(2);
		
		assertEquals(6, g.getNonEmptyVertexCount());		

	}

	@Test 
	public void testGetEdgeCount(){
		assertEquals(8, g.getEdgeCount());
		
		g.removeUndirectedEdge(2, 7);
		
		assertEquals(7, g.getEdgeCount());		

	}

	@Test
	public void testIsDirected() {
		assertFalse(g.isDirected());
	}
	
	@Test
	public void testEquals(){
		// Two reads of the same file must be equal, so equals compares graph content rather than
		// identity.
		Graph g1 = DIMACSReader.readGraphFile("graphs/test1.mis");
		Graph g2 = DIMACSReader.readGraphFile("graphs/test1.mis");
		Graph g3 = DIMACSReader.readGraphFile("graphs/test2.mis");
		
		assertTrue(g1.equals(g2));
		
		assertFalse(g1.equals(g3));
		
		
	}
	
	@Test
	public void testHasVertexOfDegree() {
		// The returned value is a vertex or null: there are degree-2 vertices here, but none of
		// degree 0 or 1.
		assertNotNull(g.hasVertexOfDegree(2));
		assertNull(g.hasVertexOfDegree(0));
		assertNull(g.hasVertexOfDegree(1));
		
		// These are exactly the degree-2 vertices: 1, 3, 5, 6 from the triangles and 7.
		List<Integer> d2Vertices = new ArrayList<Integer>();
		
		d2Vertices.add(1);
		d2Vertices.add(3);
		d2Vertices.add(7);
		d2Vertices.add(5);
		d2Vertices.add(6);
		
		assertTrue(d2Vertices.contains(g.hasVertexOfDegree(2)));
	}
	
	@Test
	public void testGetNonEmptyVertex() {
		assertNotNull(g.getNonEmptyVertex());
		
		List<Integer> vertices = new ArrayList<Integer>();
		
		vertices.add(1);
		vertices.add(2);
		vertices.add(3);
		vertices.add(4);
		vertices.add(5);
		vertices.add(6);
		vertices.add(7);
		
		assertTrue(vertices.contains(g.getNonEmptyVertex()));
		
		g.removeVertex(2);
		g.removeVertex(3);
		g.removeVertex(7);
		g.removeVertex(5);
		
		// After these removals vertex 1 has lost both neighbours, and only 4 and 6 still share an
		// edge.
		assertFalse(g.getNonEmptyVertex().equals(1));
		assertTrue(g.getNonEmptyVertex().equals(4) || g.getNonEmptyVertex().equals(7));

		
	}

}
