/*
 * Groups the graph, DIMACS, preprocessing, kernelization, search and verifier test classes into
 * one JUnit 4 suite, so running this class runs them all.
 */
package org.welvito.marco.fpttools.tests;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

@RunWith(Suite.class)
@Suite.SuiteClasses({
	GraphTest.class, 
	DIMACSReaderTest.class, 
	PreprocessorTest.class, 
	VCVerifierTest.class, 
	HighDegreeKernTest.class, 
	HdkPreprocKernTest.class, 
	SimpleSearchTest.class, 
	SimpleSearchSGTest.class, 
	DIMACSWriterTest.class,
	VertexSupportGraphTest.class,
	ProgramsTest.class
	})
public class AllTests {

}
