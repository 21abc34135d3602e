/*
 * Names the field access and places itself at the access's left offset, as in 'Non-static field in
 * a static context: A.f'.
 */
package landatra.parser.error;

import landatra.parser.PVariableAccessExpr;
import landatra.parser.SemanticException;

/**
 * Thrown when a static method names a field that is not static.
 **/
public class StaticContextException extends SemanticException {

    public StaticContextException(PVariableAccessExpr access) {
	super("Non-static field in a static context: " + access.getName());
	setPosition(access.getLeftPos());
    }
}
