/*
 * Builds its message from the type and the access's name and takes the access's left offset at
 * once, as in 'A value of type int has no fields: args.length.x'.
 */
package landatra.parser.error;

import landatra.lang.Type;
import landatra.parser.PVariableAccessExpr;
import landatra.parser.SemanticException;

/**
 * Thrown when a field is read from a value of a primitive type.
 **/
public class IllegalFieldAccessException extends SemanticException {

    public IllegalFieldAccessException(Type type, PVariableAccessExpr access) {
	super("A value of type " + type + " has no fields: " + access.getName());
	setPosition(access.getLeftPos());
    }
}
