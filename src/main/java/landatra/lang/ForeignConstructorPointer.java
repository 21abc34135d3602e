/*
 * Lets the interpreter create instances of a compiled Java class. construct unwraps the argument
 * Values into plain objects and calls the reflected constructor, then wraps the new object with
 * the declaring class's type.
 */
package landatra.lang;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import landatra.parser.PInstanceCreation;
import landatra.theatre.Director;

/**
 * Points to a constructor of an already compiled Java class.
 **/
public class ForeignConstructorPointer extends ConstructorPointer {

    /**
     * Points to our constructor.
     **/
    private Constructor constructor;

    /**
     * Constructor.
     */
    public ForeignConstructorPointer(Constructor c) {
	constructor = c;
    }
    
    public Type getType() {
	return Type.getTypeByClass(constructor.getDeclaringClass());
    }

    public Value construct(Value[] arguments,
			   PInstanceCreation instanceCreation,
			   Director director) {
	try {
	    // The creation expression and director are not needed here. Null arguments unwrap to an
	    // empty array, which suits a no-argument constructor.
	    Object o = constructor.newInstance(ForeignMethodPointer.unwrap(arguments));
	    return new Value(getType(), o);
	} catch(InvocationTargetException e) {
	    // An exception thrown inside the constructor itself arrives wrapped. Its own text, not the
	    // wrapper's, becomes the message.
	    throw new RuntimeException(e.getTargetException().toString());
	} catch(Exception e) {
	    throw new RuntimeException(e.toString());
	}
    }
    
}
