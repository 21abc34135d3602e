/*
 * Represents Java's primitive types and void with one shared object each, so comparing by identity
 * is enough. Each instance records its java.lang.Class and a kind number whose order drives the
 * widening test, and a static table maps both the Class and the keyword to the instance.
 * mayBeAssignedTo and mayBeCastTo decide assignments and casts. wrap converts a raw number into
 * the right wrapper, and Value calls it whenever it is built with a primitive type.
 */
package landatra.lang;

import java.util.Hashtable;

/**
 * The eight primitive types and void. Like ArrayType, a Flyweight:
 * there is one object for each, so types are compared by reference.
 **/
public class PrimitiveType extends Type {

    /**
     * The types by their java.lang.Class and by their keyword.
     **/
    private static Hashtable index = new Hashtable();

    /**
     * The kinds, in the order of widening; boolean and void stand
     * apart from the numbers.
     **/
    private final static int BYTE = 0, SHORT = 1, CHAR = 2, INT = 3, LONG = 4,
	FLOAT = 5, DOUBLE = 6, BOOLEAN = 7, VOID = 8;

    /**
     * These constructors put into index, so index must be declared above them: static initializers
     * run in source order, and a later index would still be null here.
     */
    public static PrimitiveType byteTYPE = new PrimitiveType(byte.class, BYTE);
    public static PrimitiveType shortTYPE = new PrimitiveType(short.class, SHORT);
    public static PrimitiveType charTYPE = new PrimitiveType(char.class, CHAR);
    public static PrimitiveType intTYPE = new PrimitiveType(int.class, INT);
    public static PrimitiveType longTYPE = new PrimitiveType(long.class, LONG);
    public static PrimitiveType floatTYPE = new PrimitiveType(float.class, FLOAT);
    public static PrimitiveType doubleTYPE = new PrimitiveType(double.class, DOUBLE);
    public static PrimitiveType booleanTYPE = new PrimitiveType(boolean.class, BOOLEAN);
    public static PrimitiveType voidTYPE = new PrimitiveType(void.class, VOID);

    private Class myClass;
    private int kind;

    private PrimitiveType(Class c, int kind) {
	myClass = c;
	this.kind = kind;
	index.put(c, this);
	// getName of a primitive Class is its keyword, so getType accepts both int.class and "int".
	index.put(c.getName(), this);
    }

    /**
     * Returns the primitive type for a java.lang.Class or a keyword,
     * or null if there is none.
     **/
    public static PrimitiveType getType(Object classOrKeyword) {
	return (PrimitiveType)index.get(classOrKeyword);
    }

    /**
     * Java's widening: byte to short, char and short to int, and on
     * through long and float to double. Nothing widens to char.
     */
    public boolean mayBeAssignedTo(Type t) {
	if (t == this) {
	    return true;
	}
	if (!(t instanceof PrimitiveType)) {
	    return false;
	}
	int tk = ((PrimitiveType)t).kind;
	// Boolean and void never widen. A char source counts as SHORT, so char goes to int and wider
	// but not to short, and nothing goes to char. Traces: char(2) to int(3) compares 1 < 3 and is
	// true; byte(0) to short(1) is true; short to char is excluded.
	return kind < BOOLEAN && tk < BOOLEAN && tk != CHAR
	    && (kind == CHAR ? SHORT : kind) < tk;
    }

    /**
     * Every number may be cast to every other number; boolean only to
     * itself.
     */
    public boolean mayBeCastTo(Type t) {
	return t == this || (kind < BOOLEAN && t instanceof PrimitiveType
			     && ((PrimitiveType)t).kind < BOOLEAN);
    }

    public Value neutralValue() {
	// Value's constructor rewraps the Integer 0 for this type, so double gets 0.0 and char gets
	// the char with code 0.
	return new Value(this, kind == BOOLEAN ? (Object)Boolean.FALSE : new Integer(0));
    }

    public boolean isIntegral() {
	// BYTE through LONG, which includes CHAR.
	return kind <= LONG;
    }

    /**
     * Converts a number or a character to the wrapper of this type,
     * as a cast does: Integer 98 becomes 'b' under char. Anything else
     * is returned as it is.
     **/
    Object wrap(Object value) {
	if (value instanceof Character) {
	    // A Character becomes its code first, so it narrows or widens like any number: 'b' under
	    // int gives 98.
	    value = new Integer(((Character)value).charValue());
	}
	if (!(value instanceof Number)) {
	    return value;
	}
	Number n = (Number)value;
	switch (kind) {
	case BYTE: return new Byte(n.byteValue());
	case SHORT: return new Short(n.shortValue());
	case CHAR: return new Character((char)n.intValue());
	// intValue truncates toward zero, so Double 3.9 under int becomes 3; byteValue keeps the low
	// eight bits, so 300 under byte becomes 44.
	case INT: return new Integer(n.intValue());
	case LONG: return new Long(n.longValue());
	case FLOAT: return new Float(n.floatValue());
	case DOUBLE: return new Double(n.doubleValue());
	// Reached for boolean and void, which keep the value as given.
	default: return value;
	}
    }

    public String toString() {
	return myClass.getName();
    }
}
