/*
 * The message names both candidates through their string forms; no offset is set here, which
 * leaves it to a caller.
 */
package landatra.parser.error;

import landatra.parser.SemanticException;

/**
 * Thrown when two methods or two constructors fit a call equally well.
 **/
public class AmbiguousMethodException extends SemanticException {

    public AmbiguousMethodException(Object one, Object other) {
	super("Ambiguous call: " + one + " or " + other);
    }
}
