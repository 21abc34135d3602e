/*
 * The message is 'No method', the name and the listed argument types, as in 'No method
 * max(boolean)'; no offset is set here.
 */
package landatra.parser.error;

import landatra.lang.Type;
import landatra.parser.PMethodInvocation;
import landatra.parser.SemanticException;

/**
 * Thrown when no method of the name takes arguments of the given types.
 **/
public class NonexistentMethodException extends SemanticException {

    public NonexistentMethodException(String name, Type[] types) {
	super("No method " + name + PMethodInvocation.list(types));
    }
}
