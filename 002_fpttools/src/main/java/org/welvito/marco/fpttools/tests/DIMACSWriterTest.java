/*
 * Writes the problem loaded before each test to a temporary file, reads it back and compares the
 * result with equals, once for a bare graph and twice for a whole problem. The second problem test
 * uses a changed parameter. The file is deleted after every test.
 */
package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import java.io.File;

import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.dimacs.DIMACSWriter;
import org.welvito.marco.fpttools.graphs.Graph;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DIMACSWriterTest {

	Problem p;
	
	String tempFile = "graphs/temp.mis";
	
	@Before
	public void setUp() {
		p = DIMACSReader.readProblemFile("graphs/test1.mis");		
	}

	@After
	public void tearDown() {
		// Runs after each test even when it fails, so the temporary file never stays in the graphs
		// folder.
		new File(tempFile).delete();
	}
	
	@Test
	public void testWriteVCGraph() {
		DIMACSWriter.writeVC(p.getGraph(), tempFile);
		
		Graph testG = DIMACSReader.readGraphFile(tempFile);
		
		assertEquals(p.getGraph(), testG);						
	}
	
	@Test
	public void testWriteVCProblem() {
		DIMACSWriter.writeVC(p, tempFile);
		
		Problem testP = DIMACSReader.readProblemFile(tempFile);
		
		assertEquals(p, testP);						
	}

	@Test
	public void testWriteVCGraphAndParameter() {
		// Guarantees that 42 differs from the file's own parameter, so a pass shows the writer
		// stored the changed value.
		assertTrue(p.getParameter() != 42);
		p.setParameter(42);
		
		DIMACSWriter.writeVC(p, tempFile);
		Problem testP = DIMACSReader.readProblemFile(tempFile);
		
		assertEquals(42, testP.getParameter());						
		assertEquals(p, testP);						
	}

}
