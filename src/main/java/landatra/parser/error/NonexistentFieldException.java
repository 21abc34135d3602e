/*
 * Made from a type and a name alone, as in 'No variable or field y in A'. It gets an offset only
 * when setAccess is called with the access that named the field.
 */
package landatra.parser.error;

import landatra.lang.Type;
import landatra.parser.PVariableAccessExpr;
import landatra.parser.SemanticException;

/**
 * Thrown when a name is neither a variable nor a field of its type.
 **/
public class NonexistentFieldException extends SemanticException {

    public NonexistentFieldException(Type type, String name) {
	super("No variable or field " + name + " in " + type);
    }

    /**
     * Ties this error to the access that named the field.
     **/
    public void setAccess(PVariableAccessExpr access) {
	setPosition(access.getLeftPos());
    }
}
