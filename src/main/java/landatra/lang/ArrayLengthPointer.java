package landatra.lang;

import landatra.theatre.Director;

/**
 * Points to an arrays length field.
 **/
public class ArrayLengthPointer extends FieldPointer {

    private ArrayType arrayType;

    /**
     * Constructs an ArrayLengthPointer.
     *
     * @param type The type for which this will be the length pointer.
     **/
    public ArrayLengthPointer(ArrayType type) {
	this.arrayType = type;
    }

    /**
     * An array length is always an int, whatever the component type.
     */
    public Type getType() {
	return PrimitiveType.intTYPE;
    }

    /**
     * This is the array type the pointer was built for.
     */
    public Type getDeclaringClass() {
	return arrayType;
    }

    public boolean isStatic() {
	return false;
    }
    
    public boolean isPrivate() {
	return false;
    }

    /**
     * The length cannot be assigned to, so this is always final.
     */
    public boolean isFinal() {
	return true;
    }

    /**
     * The length of the director's current object, which is an array.
     */
    public Variable access(Director d) {
	ArrayInstance array = (ArrayInstance)d.getObject().getValue();
	return new Variable("length", new Value(PrimitiveType.intTYPE, new Integer(array.length())));
    }

}
