/*
 * Checks that reading a problem file fills in the parameter, the vertex and edge counts and the
 * adjacency lists. One test uses the default undirected reading and the other passes the directed
 * flag, where each edge must appear only in its first vertex's list.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import java.util.List;

import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.junit.Test;

public class DIMACSReaderTest {

	@Test
	public void testReadProblemFile() {
		Problem p = DIMACSReader.readProblemFile("graphs/test1.mis");
		
		assertNotNull(p);
		assertEquals("Solution Size", 3, p.getParameter());
		assertEquals("#Vertices",5, p.getGraph().getVertexCount());
		assertEquals("#Edges",7, p.getGraph().getEdgeCount());
		// Vertex 1 has three neighbours, 2, 3 and 4, which the next lines check one by one.
		assertEquals("deg(1)",3, p.getGraph().get(1).size());
		
		List<Integer> oneN = p.getGraph().get(1);
		assertTrue("(1,2) \\in E", oneN.contains(2));
		assertTrue("(1,2) \\in E", oneN.contains(2));
		assertTrue("(1,3) \\in E", oneN.contains(3));
		assertTrue("(1,4) \\in E", oneN.contains(4));
		
		// Vertex 5 has exactly one neighbour in this file; the message text names a different
		// vertex than the one tested.
		assertEquals("deg(0)",1, p.getGraph().get(5).size());
		
		//undirected
		assertTrue("(1,2) <-> (2,1)", 
				p.getGraph().get(1).contains(2) && 
				p.getGraph().get(2).contains(1));		
	}
	
	@Test
	public void testReadProblemFileDirected() {
		Problem p = DIMACSReader.readProblemFile("graphs/test1.mis", true);
		
		assertNotNull(p);
		assertEquals("Solution Size", 3, p.getParameter());
		assertEquals("#Vertices",5, p.getGraph().getVertexCount());
		// The edge count is 7 in both modes, so each edge in the file is counted once whether or
		// not the graph is directed.
		assertEquals("#Edges",7, p.getGraph().getEdgeCount());
		assertEquals("deg(1)",3, p.getGraph().get(1).size());
		
		List<Integer> oneN = p.getGraph().get(1);
		assertTrue("(1,2) \\in E", oneN.contains(2));
		assertTrue("(1,2) \\in E", oneN.contains(2));
		assertTrue("(1,3) \\in E", oneN.contains(3));
		assertTrue("(1,4) \\in E", oneN.contains(4));
		
		assertEquals("deg(0)",1, p.getGraph().get(5).size());
		
		assertTrue(p.getGraph().isDirected());
		
		// In directed mode, edge 1-2 is stored in 1's list but not in 2's.
		assertTrue("(1,2) =/= (2,1)", 
				p.getGraph().get(1).contains(2) && 
				!p.getGraph().get(2).contains(1));	
	}
}
