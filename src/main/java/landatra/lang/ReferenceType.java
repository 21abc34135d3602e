/*
 * Base for class, array and null types, whose values are references. Subclasses look up methods
 * and fields by name, and the shared constants are the types every array may be assigned to.
 */
package landatra.lang;

/**
 * A type whose values are references: a class, an array or null.
 **/
public abstract class ReferenceType extends Type {

    /**
     * java.lang.Object and java.lang.Cloneable, to which every array
     * may be assigned.
     **/
    public static ReferenceType ObjectTYPE = ForeignType.getType(Object.class);
    public static ReferenceType CloneableTYPE = ForeignType.getType(Cloneable.class);

    /**
     * Returns the most specific method of this type that takes
     * arguments of the given types.
     **/
    public abstract MethodPointer getMethod(String name, Type[] types);

    /**
     * Returns the field of this type with the given name.
     **/
    public abstract FieldPointer getField(String name);
}
