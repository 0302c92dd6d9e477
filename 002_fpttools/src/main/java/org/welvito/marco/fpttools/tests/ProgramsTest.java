package org.welvito.marco.fpttools.tests;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.Solution;
import org.welvito.marco.fpttools.demo.Kernelizer;
import org.welvito.marco.fpttools.demo.Solver;
import org.welvito.marco.fpttools.demo.Splitter;
import org.welvito.marco.fpttools.dimacs.DIMACSReader;
import org.welvito.marco.fpttools.vc.HdkPreprocKern;
import org.welvito.marco.fpttools.vc.SimpleSearchSG;
import org.welvito.marco.fpttools.vc.VCProblem;
import org.welvito.marco.fpttools.vc.VCSolution;
import org.welvito.marco.fpttools.vc.VCVerifier;

/**
 * The programs of the demo package, joined as their main methods join them.
 */
public class ProgramsTest {

	static final String TEST4 = "graphs/test4.mis";

	/**
	 * The raw Class casts let these classes pass Solver.solve's generic parameters. That is why
	 * the unchecked warnings are suppressed.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static VCSolution solve(String reduct, int k) throws Exception {
		// Solver's default classes.
		return (VCSolution) Solver.solve((Class) VCProblem.class, (Class) HdkPreprocKern.class,
				(Class) SimpleSearchSG.class, reduct, TEST4, k);
	}

	@Test
	public void testSolver() throws Exception {
		// The kernel folds 2 and 8 into 5; the cover is of the graph in the file.
		VCSolution vcs = solve("", -1);
		// -1 leaves k unbounded. With k = 5 no cover is found, so this graph needs 6.
		assertTrue(vcs.getSize() <= 6);
		assertTrue(VCVerifier.verify(TEST4, vcs));

		assertNull(solve("", 5));

		// The reduct "1 6" forces vertices 1 and 6 into the cover.
		vcs = solve("1 6", -1);
		assertTrue(vcs.getSolution().containsAll(Arrays.asList(1, 6)));
		assertTrue(VCVerifier.verify(TEST4, vcs));
	}

	@Test
	public void testSplitterCover() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		// The finally block restores System.out even if main throws, so later tests do not print
		// into the buffer.
		try {
			// With k = 6 the kernel solves test4 whole, folds included.
			Splitter.main(new String[] {TEST4, "6"});
		} finally {
			System.setOut(out);
		}
		Solution printed = new VCSolution();
		// Only lines starting "v " carry cover vertices.
		for (String line : buf.toString().split("\n"))
			if (line.startsWith("v "))
				printed.set(line.substring(2));
		assertTrue(VCVerifier.verify(TEST4, (VCSolution) printed));
	}

	@Test
	public void testSplitterWorkUnits() throws IOException {
		String file = "graphs/prism.mis";
		// No 2 vertices cover the prism, so every branch is cut once k' < 10.
		Splitter.main(new String[] {file, "12", "10"});
		assertTrue(new File(file + "-wu0").exists());
		// The loop stops at the first missing index, so units must be numbered from 0 without
		// gaps. Each file is deleted once it has been read.
		for (int i = 0; new File(file + "-wu" + i).exists(); i++) {
			String[] unit = Files.readAllLines(new File(file + "-wu" + i).toPath()).get(0).split(" ");
			new File(file + "-wu" + i).delete();
			assertEquals("v", unit[0]);
			// Each unit must list more than 12 - 10 = 2 vertices, so at least 3.
			assertTrue(unit.length - 1 > 12 - 10);
		}
	}

	@Test
	public void testKernelizer() {
		Kernelizer.main(new String[] {TEST4, "7"});
		File kern = new File(TEST4 + ".kern7");
		Problem p = DIMACSReader.readProblemFile(kern.getPath());
		kern.delete();
		// The fold of 2 and 8 into 5 lowers k by one.
		assertEquals(6, p.getParameter());
		// Vertex 2 is folded away and keeps no edges.
		assertEquals(0, p.getGraph().getDegree(2));
		assertEquals(6, p.getGraph().getDegree(5));
	}
}
