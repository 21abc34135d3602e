/*
 * Reports a Java feature landatra lacks as a semantic error whose message begins with "Not
 * implemented: ".
 */
package landatra;

import landatra.parser.SemanticException;

/**
 * Thrown where the program uses a part of Java that landatra does not
 * implement.
 **/
public class FeatureNotImplementedException extends SemanticException {

    public FeatureNotImplementedException(String feature) {
	super("Not implemented: " + feature);
    }
}
