package landatra.lang;

import java.util.Hashtable;

import landatra.parser.error.NonexistentFieldException;

/**
 * Represents an array type.
 * This class is implemented as a Flyweight in order to be able to
 * resolve features like cast just by comparing object references
 * (just like with PrimitiveTypes).
 **/
public class ArrayType extends ReferenceType {

    /**
     * Just like ForeignType, ArrayType is implemented as a Flyweight.
     **/
    private static Hashtable instanceIndex = new Hashtable();

    /**
     * The declared type of the elements of the array.
     * Note that this can very well be another ArrayType.
     **/
    private Type componentType;

    /**
     * A pointer to the (somewhat magic) "length" field of an array.
     **/
    private FieldPointer lengthPointer;
    
    /**
     * Private empty constructor as we override it to keep from
     * accidentally calling it.
     **/
    private ArrayType() {
	// This constructor leaves componentType null.
	lengthPointer = new ArrayLengthPointer(this);
    }

    /**
     * Private constructor.
     * The getType() method is used to access the instances.
     **/    
    private ArrayType(Type componentType) {
	// Each array type owns its own length pointer, which names this type as its declaring class.
	lengthPointer = new ArrayLengthPointer(this);
	this.componentType = componentType;
    }
    
    /**
     * Returns an ArrayType object for the given Class.
     **/
    public static ArrayType getType(Class c) {
	// Builds a one-dimensional type over the class's component type.
	return getType(Type.getTypeByClass(c.getComponentType()), 1);
    }

    /**
     * Returns a (<b>dimensions</b> dimensional) ArrayType object for
     * the given type.
     **/
    public static ArrayType getType(Type elementType, int dimensions) {
	// A dimension below 1 yields null. For (int, 3) the recursion builds int[], then int[][], then
	// int[][][].
	if (dimensions < 1) {
	    return null;
	} else if (dimensions > 1) {
	    elementType = getType(elementType, dimensions - 1);
	}

	// Instances are keyed by element type, so one element type maps to one array type; a null key
	// throws NullPointerException.
	ArrayType type = (ArrayType)instanceIndex.get(elementType);

	if (type == null) {
	    type = new ArrayType(elementType);
	    instanceIndex.put(elementType, type);
	}

	return type;
    }

    /**
     * Returns the declared type of the elements of this array.
     * If you think of the array as a java.util.Vector, for example,
     * one element of this array has the class 'componentType'.
     **/
    public Type getComponentType() {
	return componentType;
    }


    /**
     * Every array may be assigned to Object and Cloneable. Reference components are compared
     * covariantly: String[] goes to Object[]. Primitive components must be the identical type:
     * int[] goes neither to long[] nor to Object[].
     */
    public boolean mayBeAssignedTo(Type t) {
	if (t == ReferenceType.ObjectTYPE) {
	    return true;
	}

	if (t == ReferenceType.CloneableTYPE) {
	    return true;
	}

	if (!(t instanceof ArrayType)) {
	    return false;
	}

	ArrayType at = (ArrayType)t;
	
	if ((!(componentType instanceof PrimitiveType)) &&
	    (!(at.componentType instanceof PrimitiveType))) {
	    return componentType.mayBeAssignedTo(at.componentType);
	}

	// the class a is primitive or the class b is primitive or
	// both are. Well, it the component types were primitive,
	// then they must have been of the very same type to be
	// assignable. If no component type was primitive, then
	// recursive calling of this method would have happened at the
	// point above and shortened things.
	if (componentType != at.componentType) {
	    return false;
	}

	return true;		
    }

    /**
     * Same rules as assignment, with the component check done by cast rules, so Object[] may be
     * cast to String[].
     */
    public boolean mayBeCastTo(Type t) {
	if (t == ReferenceType.ObjectTYPE) {
	    return true;
	}

	if (t == ReferenceType.CloneableTYPE) {
	    return true;
	}

	if (!(t instanceof ArrayType)) {
	    return false;
	}

	ArrayType at = (ArrayType)t;
	
	if ((!(componentType instanceof PrimitiveType)) &&
	    (!(at.componentType instanceof PrimitiveType))) {
	    return componentType.mayBeCastTo(at.componentType);
	}

	// the class a is primitive or the class b is primitive or
	// both are. Well, it the component types were primitive,
	// then they must have been of the very same type to be
	// castable. If no component type was primitive, then
	// recursive calling of this method would have happened at the
	// point above and shortened things.
	if (componentType != at.componentType) {
	    return false;
	}

	return true;		
    }


    /**
     * An array of a certain element type will never have any method.
     * This always returns null.
     **/
    public MethodPointer getMethod(String name, Type[] types) {
	return null;
    }



    /**
     * "length" is the only field an array has; any other name throws.
     */
    public FieldPointer getField(String name) {
	if (!name.equals("length")) {
	    throw new NonexistentFieldException(this, name);
	}

	return lengthPointer;
    }

    /**
     * Nested arrays print their brackets in order, for example int[][].
     */
    public String toString() {
	return componentType.toString() + "[]";
    }
}
