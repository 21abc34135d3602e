/*
 * Lets the interpreter treat a method declared in user code like any other method, reading its
 * return type, modifiers, name and declaring class from the parsed declaration. invoke routes a
 * static call to the director for animation, while doInvoke runs the declaration's own body with
 * the director and parameters.
 */
package landatra.lang;

import landatra.parser.PMethod;
import landatra.parser.PMethodInvocation;
import landatra.parser.PModifiers;
import landatra.theatre.Director;

/**
 * Points to a method declared inside our realm.
 **/
public class DomesticMethodPointer extends MethodPointer {

    /**
     * The class-cached declaration of this method.
     **/
    private PMethod myMethod;

    /**
     * Constructor.
     * @param m The method thou shalt point to.
     **/
    public DomesticMethodPointer(PMethod m) {
	myMethod = m;
    }

    public Type getReturnType() {
	return myMethod.getType();
    }

    public boolean isStatic() {
	return myMethod.getModifiers().hasModifier(PModifiers.STATIC);
    }
    
    public boolean isPrivate() {
	return myMethod.getModifiers().hasModifier(PModifiers.PRIVATE);
    }
    
    public Return invoke(Instance instance, Value[] parameters, PMethodInvocation invocation, Director d) {
	if (isStatic()) {
	    // A static call is handed to the director's animation along with the parameters; the
	    // instance and the invocation expression are not used on this path.
	    return d.animateSDMInvocation(this, parameters);
	}

	return null;
    }
   
    public ReferenceType getDeclaringClass() {
	return myMethod.getDeclaringClass().getType();
    }

    public Return doInvoke(Director d, Value[] parameters) {
	return myMethod.execute(d, parameters);
    }

    public String getName() {
	return myMethod.getName();
    }
}
