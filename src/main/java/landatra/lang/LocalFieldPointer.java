/*
 * Points to a method-local variable given by its parsed declarator. It always reports non-static
 * and private, with no declaring class.
 */
package landatra.lang;

import landatra.parser.PVariableDeclarator;
import landatra.theatre.Director;

/**
 * Points to a local field.
 **/
public class LocalFieldPointer extends FieldPointer {

    /**
     * The class-cached declaration of this field.
     **/
    PVariableDeclarator declarator;

    public LocalFieldPointer(PVariableDeclarator decl) {
	declarator = decl;
    }
    
    public Type getType() {
	return declarator.getType();
    }
    
    public Type getDeclaringClass() {
	return null;
    }

    public boolean isStatic() {
	return false;
    }

    public boolean isPrivate() {
	return true;
    }

    public Variable access(Director d) {
	// The declarator is the key into the director's current method frame, so the variable found
	// depends on which call is active.
	return d.getCurrentMethodFrame().getVariable(declarator);
    }

}
