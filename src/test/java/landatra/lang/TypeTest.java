/*
 * Checks the type model directly: method and constructor lookup on compiled classes, array and
 * primitive assignment and cast rules, and how a Value stores and converts wrappers. The helper
 * type maps a Java class to its Type, and assertSame expects the same Type object each time.
 */
package landatra.lang;

import static org.junit.Assert.*;

import org.junit.Test;

import landatra.parser.error.NonexistentConstructorException;
import landatra.parser.error.NonexistentMethodException;

/**
 * The rules of the type model that the jobs rest on.
 **/
public class TypeTest {

    private static Type type(Class c) {
	return Type.getTypeByClass(c);
    }

    @Test
    public void foreignTypeChoosesTheMostSpecificMember() {
	ForeignType math = ForeignType.getType(Math.class);
	Type[] ints = { PrimitiveType.intTYPE, PrimitiveType.intTYPE };
	// With two ints, max(int,int) fits exactly and wins.
	assertSame(PrimitiveType.intTYPE, math.getMethod("max", ints).getReturnType());
	Type[] mixed = { PrimitiveType.intTYPE, PrimitiveType.floatTYPE };
	// An int and a float fit both max(float,float) and max(double,double), since int widens to
	// float; the float one is more specific.
	assertSame(PrimitiveType.floatTYPE, math.getMethod("max", mixed).getReturnType());
	assertSame(type(java.awt.Point.class),
		   ForeignType.getType(java.awt.Point.class).getConstructor(ints).getType());
	try {
	    // No max takes a boolean, so lookup throws with the argument types listed in parentheses.
	    math.getMethod("max", new Type[] { PrimitiveType.booleanTYPE });
	    fail();
	} catch (NonexistentMethodException e) {
	    assertEquals("No method max(boolean)", e.getMessage());
	}
	try {
	    ForeignType.getType(java.awt.Point.class).getConstructor(new Type[] { type(String.class) });
	    fail();
	} catch (NonexistentConstructorException e) {
	    assertEquals("No constructor(java.lang.String)", e.getMessage());
	}
	// StringBuilder declares append(String) twice: the method and its bridge.
	assertSame(type(StringBuilder.class), ForeignType.getType(StringBuilder.class).
		   getMethod("append", new Type[] { type(String.class) }).getReturnType());
    }

    @Test
    public void arrayTypesAssignCovariantlyAndPrimitivesIdentically() {
	Type strings = type(String[].class), objects = type(Object[].class);
	Type ints = type(int[].class), longs = type(long[].class);
	assertSame(ArrayType.getType(PrimitiveType.intTYPE, 1), ints);
	// Reference arrays are covariant: String[] goes to Object[], and the reverse only by cast.
	assertTrue(strings.mayBeAssignedTo(objects));
	assertFalse(objects.mayBeAssignedTo(strings));
	assertTrue(objects.mayBeCastTo(strings));
	// Primitive arrays match only the same element type, even by cast, and are not Object[],
	// though they are Object and Cloneable.
	assertFalse(ints.mayBeAssignedTo(longs));
	assertFalse(ints.mayBeCastTo(longs));
	assertFalse(ints.mayBeAssignedTo(objects));
	assertTrue(ints.mayBeAssignedTo(type(int[].class)));
	assertTrue(ints.mayBeAssignedTo(type(Object.class)));
	assertTrue(ints.mayBeAssignedTo(type(Cloneable.class)));
	// int[][] holds int[] elements, each an Object, so it goes to Object[].
	assertTrue(type(int[][].class).mayBeAssignedTo(objects));
	assertEquals("int[][]", type(int[][].class).toString());
    }

    @Test
    public void primitiveTypesWidenAsJavaDoes() {
	// char and short do not widen into each other and byte does not widen to char, since each
	// lacks part of the other's range; a cast reaches char from double, but nothing reaches int
	// from boolean.
	assertTrue(PrimitiveType.byteTYPE.mayBeAssignedTo(PrimitiveType.shortTYPE));
	assertTrue(PrimitiveType.charTYPE.mayBeAssignedTo(PrimitiveType.intTYPE));
	assertTrue(PrimitiveType.longTYPE.mayBeAssignedTo(PrimitiveType.floatTYPE));
	assertFalse(PrimitiveType.charTYPE.mayBeAssignedTo(PrimitiveType.shortTYPE));
	assertFalse(PrimitiveType.shortTYPE.mayBeAssignedTo(PrimitiveType.charTYPE));
	assertFalse(PrimitiveType.byteTYPE.mayBeAssignedTo(PrimitiveType.charTYPE));
	assertFalse(PrimitiveType.doubleTYPE.mayBeAssignedTo(PrimitiveType.floatTYPE));
	assertFalse(PrimitiveType.intTYPE.mayBeAssignedTo(PrimitiveType.booleanTYPE));
	assertTrue(PrimitiveType.doubleTYPE.mayBeCastTo(PrimitiveType.charTYPE));
	assertFalse(PrimitiveType.booleanTYPE.mayBeCastTo(PrimitiveType.intTYPE));
	assertTrue(PrimitiveType.charTYPE.isIntegral());
	assertFalse(PrimitiveType.floatTYPE.isIntegral());
	assertSame(PrimitiveType.voidTYPE, type(void.class));
    }

    @Test
    public void valuesHoldTheWrapperOfTheirType() {
	// A Value converts to its type's wrapper: Integer 98 stored as char comes back as Character
	// 'b', and Character 'a' stored as int as 97.
	assertEquals(new Character('b'), new Value(PrimitiveType.charTYPE, new Integer(98)).getValue());
	assertEquals(new Integer(97), new Value(PrimitiveType.intTYPE, new Character('a')).getValue());
	Value d = new Value(PrimitiveType.doubleTYPE, new Integer(-3));
	assertEquals(new Double(-3), d.getValue());
	assertEquals(new Long(-3), d.cast(PrimitiveType.longTYPE).getValue());
	// Casting to byte keeps the low 8 bits: 300 - 256 = 44.
	assertEquals(new Byte((byte)44), new Value(PrimitiveType.intTYPE, new Integer(300)).cast(PrimitiveType.byteTYPE).getValue());
	// Neutral values are 0 for int, false for boolean and null for a reference type.
	assertEquals(new Integer(0), PrimitiveType.intTYPE.neutralValue().getValue());
	assertEquals(Boolean.FALSE, PrimitiveType.booleanTYPE.neutralValue().getValue());
	assertNull(type(String.class).neutralValue().getValue());
    }
}
