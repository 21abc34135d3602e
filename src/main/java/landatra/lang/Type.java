/*
 * Base for every type of the animated program. getTypeByClass maps a java.lang.Class to the
 * matching primitive, array or foreign type. Subclasses define the assignment and cast rules and
 * may override the neutral value and the integral test.
 */
package landatra.lang;

/**
 * The type of a value, a variable or an expression of the animated
 * program.
 **/
public abstract class Type {

    /**
     * Returns the Type for the given java.lang.Class: a primitive
     * type (void included), an array type or a compiled class.
     **/
    public static Type getTypeByClass(Class c) {
	// void.class is primitive too, so it maps to voidTYPE.
	if (c.isPrimitive()) {
	    return PrimitiveType.getType(c);
	} else if (c.isArray()) {
	    return ArrayType.getType(c);
	}
	// Any other class, such as String.class, becomes a ForeignType.
	return ForeignType.getType(c);
    }

    /**
     * Tells whether a value of this type may be assigned to a
     * variable of type t without a cast.
     **/
    public abstract boolean mayBeAssignedTo(Type t);

    /**
     * Tells whether a value of this type may be cast to type t.
     **/
    public abstract boolean mayBeCastTo(Type t);

    /**
     * The value a variable of this type holds before anything is
     * assigned to it: null for references.
     **/
    public Value neutralValue() {
	return new Value(this, null);
    }

    /**
     * Tells whether this is one of byte, short, char, int and long.
     **/
    public boolean isIntegral() {
	return false;
    }
}
