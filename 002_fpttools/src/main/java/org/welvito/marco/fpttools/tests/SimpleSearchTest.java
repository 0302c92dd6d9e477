/*
 * Runs the shared vertex-cover search tests against SimpleSearch by returning it from the factory
 * method.
 */
package org.welvito.marco.fpttools.tests;

import org.welvito.marco.fpttools.BoundedSearch;
import org.welvito.marco.fpttools.Problem;
import org.welvito.marco.fpttools.vc.SimpleSearch;

public class SimpleSearchTest extends VCBoundedSearchTest {

	@Override
	public BoundedSearch searchFactory(Problem p) {
		return new SimpleSearch(p);
	}

}
