/*
 * Reads a solution file line by line and passes each line, split on single whitespace, to a
 * subclass hook chosen by its first token: "s", "v", "b" or "l". Lines starting with "c" or any
 * other token are ignored. The subclass builds its result in the shared field s, which
 * initSolution sets up before any line is parsed.
 */
package org.welvito.marco.fpttools.dimacs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import org.welvito.marco.fpttools.Solution;

public abstract class DIMACSSolutionReader {
	
	protected Solution s;
	
	public Solution readSolutionFile(String file) {
		initSolution();
		String line;

		try (BufferedReader input = new BufferedReader(new FileReader(file))) {

			while ((line = input.readLine()) != null) {
				String[] p = line.split("\\s");

				if (p.length > 0 && p[0].equals("c"))
					continue;
				if (p.length > 0 && p[0].equals("s"))
					parseSolutionLine(p);
				if (p.length > 0 && p[0].equals("v"))
					parseValueLine(p);
				if (p.length > 0 && p[0].equals("b"))
					parseBoundLine(p);
				if (p.length > 0 && p[0].equals("l"))
					parseKeyValue(p); 
				// otherwise could not parse this line
			}

		} catch (IOException ex) {
			// On a read error the stack trace is printed, and s is returned holding whatever had
			// been filled in so far.
			ex.printStackTrace();
		}

		return s;	
	}
	
	protected abstract void initSolution();
	protected abstract void parseValueLine(String[] p);
	protected abstract void parseBoundLine(String[] p);
	protected abstract void parseKeyValue(String[] p);
	protected abstract void parseSolutionLine(String[] p);
	

}
