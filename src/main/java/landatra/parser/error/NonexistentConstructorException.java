/*
 * The message is 'No constructor' followed by the listed argument types, as in 'No
 * constructor(java.lang.String)'; the offset is left to a caller.
 */
package landatra.parser.error;

import landatra.lang.Type;
import landatra.parser.PMethodInvocation;
import landatra.parser.SemanticException;

/**
 * Thrown when no constructor takes arguments of the given types.
 **/
public class NonexistentConstructorException extends SemanticException {

    public NonexistentConstructorException(Type[] types) {
	super("No constructor" + PMethodInvocation.list(types));
    }
}
