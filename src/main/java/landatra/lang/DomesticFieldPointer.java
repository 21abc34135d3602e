package landatra.lang;

import landatra.parser.PVariableDeclarator;
import landatra.theatre.Director;

/**
 * Points to a field declared inside one of our classes.
 **/
public class DomesticFieldPointer extends FieldPointer {

    /**
     * The class-cached declaration of this field.
     **/
    PVariableDeclarator declarator;

    /**
     * The one variable of this field, made at the first access.
     **/
    private Variable variable;

    public DomesticFieldPointer(PVariableDeclarator decl) {
	declarator = decl;
    }

    /**
     * These calls read declarator, so it must be set before use or they throw
     * NullPointerException.
     */
    public Type getType() {
	return declarator.getType();
    }
    
    public Type getDeclaringClass() {
	return null;
    }

    public boolean isStatic() {
	return declarator.isStatic();
    }

    public boolean isPrivate() {
	return declarator.isPrivate();
    }

    /**
     * The field starts at its type's neutral value.
     */
    public Variable access(Director d) {
	if (variable == null) {
	    variable = new Variable(declarator.getName(), getType().neutralValue());
	}
	return variable;
    }
}
