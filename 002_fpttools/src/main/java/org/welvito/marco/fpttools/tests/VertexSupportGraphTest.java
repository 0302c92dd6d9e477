/*
 * JUnit 4 tests for VertexSupportGraph, whose vertices can be disabled and restored while their
 * degrees, counts and neighbour lists stay current. setUp reloads graphs/test4.mis through
 * DIMACSReader before every test, so each test starts from the same unmodified graph.
 * testRestoreVertex runs testDisableVertex first to reach a known state. The asserted degrees pin
 * down part of the graph: vertex 2 is adjacent to 1, 3, 4 and 5, vertex 1 to 2, 3 and 4, and
 * vertex 3 to 1, 2 and 4.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.graphs.VertexSupportGraph;
import org.junit.Before;
import org.junit.Test;

public class VertexSupportGraphTest {
	VertexSupportGraph g;
	String testGraph = "graphs/test4.mis";

	@Before
	public void setUp() {
		// Rebuilt for each test because the tests disable vertices and would otherwise pass their
		// changes on to one another.
		g = new VertexSupportGraph(DIMACSReader.readGraphFile(testGraph));
	}

	/**
	 * Test method for
	 * {@link org.welvito.marco.fpttools.graphs.VertexSupportGraph#disableVertex(int)}
	 * .
	 */
	@Test
	public void testDisableVertex() {
		assertEquals(4, g.getDegree(2));
		// A disabled vertex reports degree -1. Each of 2's neighbours loses one edge: 1, 3 and 4
		// drop from 3 to 2, and 5 drops from 2 to 1. Vertex 8 is not adjacent to 2 and stays at 4.
		g.disableVertex(2);
		assertEquals(-1, g.getDegree(2));
		assertEquals(2, g.getDegree(1));
		assertEquals(2, g.getDegree(3));
		assertEquals(2, g.getDegree(4));
		assertEquals(1, g.getDegree(5));
		assertEquals(4, g.getDegree(8));
		g.disableVertex(1);
		assertEquals(1, g.getDegree(3));
		assertEquals(1, g.getDegree(4));
		assertEquals(-1, g.getDegree(2));
		// Vertex 3 is the only enabled neighbour 4 has left, so disabling 3 drops 4 to 0.
		g.disableVertex(3);
		assertEquals(0, g.getDegree(4));
		assertEquals(-1, g.getDegree(3));
		assertEquals(-1, g.getDegree(2));
		assertEquals(-1, g.getDegree(1));
	}

	/**
	 * Test method for
	 * {@link org.welvito.marco.fpttools.graphs.VertexSupportGraph#restoreVertex(int)}
	 * .
	 */
	@Test
	public void testRestoreVertex() {
		testDisableVertex();

		// Every neighbour of 4 is still disabled, so restoring 4 reconnects nothing and its degree
		// stays 0.
		g.restoreVertex(4);
		assertEquals(0, g.getDegree(4));
		assertEquals(-1, g.getDegree(3));
		assertEquals(-1, g.getDegree(2));
		assertEquals(-1, g.getDegree(1));
		g.restoreVertex(1);
		assertEquals(1, g.getDegree(4));
		assertEquals(1, g.getDegree(1));
		assertEquals(-1, g.getDegree(3));
		assertEquals(-1, g.getDegree(2));
		assertEquals(1, g.getDegree(5));
		// Vertex 2 is reconnected only to its enabled neighbours 1, 4 and 5, so its degree is 3
		// rather than its original 4.
		g.restoreVertex(2);
		assertEquals(2, g.getDegree(4));
		assertEquals(2, g.getDegree(1));
		assertEquals(3, g.getDegree(2));
		assertEquals(2, g.getDegree(5));
		assertEquals(-1, g.getDegree(3));
	}

	/**
	 * Test method for
	 * {@link org.welvito.marco.fpttools.graphs.VertexSupportGraph#getNonEmptyVertexCount()}
	 * .
	 */
	@Test
	public void testGetNonEmptyVertexCount() {
		assertEquals(9, g.getNonEmptyVertexCount());
		g.disableVertex(1);
		g.disableVertex(4);
		// Disabling 1 and 4 removes two vertices from the count. Disabling 2 then also isolates 3,
		// whose neighbours were 1, 2 and 4, so the count falls by two more, to 5.
		assertEquals(7, g.getNonEmptyVertexCount());
		g.disableVertex(2);
		assertEquals(5, g.getNonEmptyVertexCount());
	}

	/**
	 * Test method for
	 * {@link org.welvito.marco.fpttools.graphs.VertexSupportGraph#getEdgeCount()}.
	 */
	@Test
	public void testGetEdgeCount() {
		assertEquals(14, g.getEdgeCount());
		g.disableVertex(1);
		// Vertex 1 had three edges, so the count goes from 14 to 11.
		assertEquals(11, g.getEdgeCount());
	}

	/**
	 * Test method for
	 * {@link org.welvito.marco.fpttools.graphs.VertexSupportGraph#getVertexOfDegree(int)}
	 * .
	 */
	@Test
	public void testHasVertexOfDegree() {
		assertNull(g.getVertexOfDegree(1));
		assertNotNull(g.getVertexOfDegree(2));
		assertNotNull(g.getVertexOfDegree(3));
		assertNotNull(g.getVertexOfDegree(4));
		assertNull(g.getVertexOfDegree(5));
		g.disableVertex(2);
		// Disabling 2 leaves 5 with only its edge to 8, which creates the first vertex of degree
		// 1.
		assertNotNull(g.getVertexOfDegree(1));
		assertNotNull(g.getVertexOfDegree(2));
		assertNotNull(g.getVertexOfDegree(3));
		assertNotNull(g.getVertexOfDegree(4));
		assertNull(g.getVertexOfDegree(5));

		assertEquals(4, g.getDegree(g.getVertexOfDegree(4)));
	}

	/**
	 * Test method for
	 * {@link org.welvito.marco.fpttools.graphs.VertexSupportGraph#getNonEmptyVertex()}
	 * .
	 */
	@Test
	public void testGetNonEmptyVertex() {
		assertNotNull(g.getNonEmptyVertex());
		g.disableVertex(5);

		assertFalse(g.getNonEmptyVertex().equals(5));
		assertTrue(g.getDegree(g.getNonEmptyVertex()) != 0);

		g.disableVertex(1);
		g.disableVertex(3);
		g.disableVertex(4);
		g.disableVertex(9);
		g.disableVertex(7);
		g.disableVertex(6);

		// With 5 already disabled, these removals leave no enabled vertex with an edge (for
		// example, 2's neighbours 1, 3, 4 and 5 are all off), so the result is null.
		assertNull(g.getNonEmptyVertex());
	}

	/**
	 * Test method for
	 * {@link org.welvito.marco.fpttools.graphs.VertexSupportGraph#equals(java.lang.Object)}
	 * .
	 */
	@Test
	public void testEqualsObject() {
		VertexSupportGraph g2 = new VertexSupportGraph(
				DIMACSReader.readGraphFile("graphs/test4.mis"));
		assertEquals(g, g2);

		g.disableVertex(2);
		assertFalse(g.equals(g2));
		g.restoreVertex(2);
		assertEquals(g, g2);
	}

	/**
	 * Test method for
	 * {@link org.welvito.marco.fpttools.graphs.VertexSupportGraph#getNeighbors(java.lang.Integer)}
	 * .
	 */
	@Test
	public void testGetNeighborsInteger() {
		assertEquals(2, g.getNeighbors(Integer.valueOf(5)).length);
		assertEquals(4, g.getNeighbors(Integer.valueOf(2)).length);
		g.disableVertex(5);
		assertEquals(0, g.getNeighbors(Integer.valueOf(5)).length);
		// Disabling 5 empties 5's own list and also removes 5 from 2's list.
		assertEquals(3, g.getNeighbors(Integer.valueOf(2)).length);
		g.restoreVertex(5);
		assertEquals(2, g.getNeighbors(Integer.valueOf(5)).length);
		assertEquals(4, g.getNeighbors(Integer.valueOf(2)).length);
		// Neighbour order is not fixed, so either order of 2 and 8 is accepted.
		assertTrue(g.getNeighbors(Integer.valueOf(5))[0] == 2 && g.getNeighbors(Integer.valueOf(5))[1] == 8
				|| g.getNeighbors(Integer.valueOf(5))[1] == 2 && g.getNeighbors(Integer.valueOf(5))[0] == 8);
	}
}
