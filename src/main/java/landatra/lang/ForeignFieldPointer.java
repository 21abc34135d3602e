package landatra.lang;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import landatra.theatre.Director;

/**
 * Points to a field of an already compiled Java class.
 **/
public class ForeignFieldPointer extends FieldPointer {

    /**
     * Points to our field.
     **/
    private Field myField;

    /**
     * Constructor.
     **/
    public ForeignFieldPointer(Field f) {
	myField = f;
    }
    
    /**
     * Types go through Type.getTypeByClass, so primitive and reference field types both map to
     * interpreter types.
     */
    public Type getType() {
	return Type.getTypeByClass(myField.getType());
    }

    public Type getDeclaringClass() {
	return Type.getTypeByClass(myField.getDeclaringClass());
    }

    /**
     * Flags come from the reflected field's modifiers.
     */
    public boolean isStatic() {
	return Modifier.isStatic(myField.getModifiers());
    }
    
    public boolean isPrivate() {
	return Modifier.isPrivate(myField.getModifiers());
    }
    
    /**
     * Reads the field of the director's current object, or of no object when static. The variable
     * holds a copy of the value.
     */
    public Variable access(Director d) {
	try {
	    Object on = isStatic() ? null : d.getObject().getValue();
	    return new Variable(myField.getName(), new Value(getType(), myField.get(on)));
	} catch(IllegalAccessException e) {
	    throw new RuntimeException(e.toString());
	}
    }

}
