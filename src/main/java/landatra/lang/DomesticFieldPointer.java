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

    public Variable access(Director d) {
	return null;
    }
}
