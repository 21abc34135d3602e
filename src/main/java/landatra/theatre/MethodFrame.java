/*
 * Maps each declarator to the Variable it has in one call. A recursive call with its own frame
 * gets fresh variables, while repeated uses within a call share one.
 */
package landatra.theatre;

import java.util.Hashtable;

import landatra.lang.Variable;
import landatra.parser.PVariableDeclarator;

/**
 * The local variables of one running call of a method.
 **/
public class MethodFrame {

    private Hashtable variables = new Hashtable();

    /**
     * The variable of the declarator in this call, made at the first
     * access with its type's neutral value.
     **/
    public Variable getVariable(PVariableDeclarator declarator) {
	Variable v = (Variable)variables.get(declarator);
	if (v == null) {
	    // The first value is the type's neutral value, 0 for int or false for boolean, so a
	    // declared but unassigned 'boolean e' reads as false.
	    v = new Variable(declarator.getName(), declarator.getType().neutralValue());
	    variables.put(declarator, v);
	}
	return v;
    }
}
