package landatra.lang;

/**
 * Represents a concrete instance of an array.
 **/
public class ArrayInstance extends Instance {

    /**
     * The elements of this array.
     **/
    private VariableInArray[] array;

    /**
     * Constructs object
     **/
    public ArrayInstance(ArrayType type, int howMany) {
	// Every slot gets the component type's neutral value, so a new array reads like Java's
	// default-initialized one.
	super(type);

	// A negative howMany makes this creation throw NegativeArraySizeException.
	array = new VariableInArray[howMany];
	Type elementType = type.getComponentType();

	for (int i=0; i<howMany; i++) {
	    // Each element variable is owned by this instance.
	    array[i] = new VariableInArray(this);
	    array[i].assign(elementType.neutralValue());
	}
    }

    /**
     * Returns a reference to the element at the given index of this
     * array.
     **/
    public VariableInArray getVariableAt(int index) {
	// An index outside 0..length()-1 throws ArrayIndexOutOfBoundsException.
	return array[index];
    }

    /**
     * Assigns the given value to position index of this array.
     **/
    public void setValueAt(int index, Value value) {
	array[index].assign(value);
    }

    /**
     * Returns the length of this array.
     **/
    public int length() {
	return array.length;
    }

}
