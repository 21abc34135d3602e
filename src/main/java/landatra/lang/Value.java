/*
 * Pairs a value with its type. The constructor normalizes primitive values through
 * PrimitiveType.wrap, so the stored wrapper always matches the type. cast builds a new Value
 * through the same constructor, and toString formats values for display.
 */
package landatra.lang;

/**
 * A value of the animated program, with its type. A value of a
 * primitive type is held as the wrapper of that type.
 **/
public class Value {

    private Type type;
    private Object value;

    /**
     * A number or character given for a primitive type is converted to
     * that type's wrapper, so Integer 98 under char is 'b'.
     **/
    public Value(Type type, Object value) {
	this.type = type;
	// Reference values are stored exactly as given.
	if (type instanceof PrimitiveType) {
	    value = ((PrimitiveType)type).wrap(value);
	}
	this.value = value;
    }

    public static Value newBoolean(boolean b) {
	return new Value(PrimitiveType.booleanTYPE, new Boolean(b));
    }

    public Type getType() {
	return type;
    }

    public Object getValue() {
	return value;
    }

    /**
     * Returns this value converted to type t, as Java's cast does for
     * primitive types; a reference is kept as it is.
     **/
    public Value cast(Type t) {
	// Double 3.7 cast to int gives Integer 3; under a reference type the object is stored
	// unchanged.
	return new Value(t, value);
    }

    /**
     * Strings and chars are quoted, an array shows its length.
     */
    public String toString() {
	if (value instanceof String) {
	    return "\"" + value + "\"";
	} else if (value instanceof Character) {
	    return "'" + value + "'";
	} else if (value instanceof ArrayInstance) {
	    // Shows the component type and the length in brackets, not the elements.
	    return ((ArrayType)type).getComponentType() + "[" + ((ArrayInstance)value).length() + "]";
	}
	return String.valueOf(value);
    }
}
