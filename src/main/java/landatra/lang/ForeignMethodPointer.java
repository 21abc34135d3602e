package landatra.lang;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import landatra.parser.PMethodInvocation;
import landatra.theatre.Animator;
import landatra.theatre.DefaultAnimator;
import landatra.theatre.Director;

/**
 * Points to an already compiled Java method.
 **/
public class ForeignMethodPointer extends MethodPointer {

    private Method myMethod;
    private Type myType;

    /**
     * The return type is looked up once here and reused for every call.
     */
    public ForeignMethodPointer(Method m) {
	myMethod = m;
	myType = Type.getTypeByClass(m.getReturnType());
    }

    public Type getReturnType() {
	return myType;
    }

    public boolean isStatic() {
	return Modifier.isStatic(myMethod.getModifiers());
    }

    public boolean isPrivate() {
	return Modifier.isPrivate(myMethod.getModifiers());
    }

    public Method getMethod() {
	return myMethod;
    }

    public String getName() {
	return myMethod.getName();
    }

    public ReferenceType getDeclaringClass() {
	return ForeignType.getType(myMethod.getDeclaringClass());
    }
    
    /**
     * Static calls are handed to the director for animation; the instance and invocation are
     * unused there.
     */
    public Return invoke(Instance instance, Value[] parameters, PMethodInvocation invocation, Director d) {
	if (isStatic()) {
	    return d.animateSFMInvocation(this, parameters);
	}

	return null;
    }

    /**
     * The receiver is always null, so this serves static methods, and the instance argument is
     * ignored. The result is wrapped with the declared return type. A reflection failure, or
     * what the method throws, is thrown on.
     */
    public Value doInvoke(Instance instance, Value[] parameters) {
	try {
	    Object result = myMethod.invoke(null, unwrap(parameters));
	    return new Value(myType, result);
	} catch(IllegalAccessException e) {
	    throw new RuntimeException(e.toString());
	} catch(InvocationTargetException e) {
	    throw new RuntimeException(e.getTargetException().toString());
	}
    }

    public Value invokeStatic(Value[] parameters) {
	return doInvoke(null, parameters);
    }
    
    /**
     * Looks up a script animator for this method in the
     * landatra.script package, falling back to a DefaultAnimator.
     **/
    public Animator getAnimator(Value[] parameters) {
	String className = new StringBuffer("landatra.script.").
	    append(myMethod.getDeclaringClass().getName()).
	    toString();

	String methodName = myMethod.getName();
	Class[] types = myMethod.getParameterTypes();
	try {
	    Class scriptClass = Class.forName(className);
	    Method m = scriptClass.getMethod(methodName, types);
	    return (Animator)(m.invoke(null, unwrap(parameters)));
	} catch (ClassNotFoundException e) {
	    return new DefaultAnimator(this, parameters);
	} catch (NoSuchMethodException e) {
	    return new DefaultAnimator(this, parameters);
	} catch (IllegalAccessException e) {
	    return new DefaultAnimator(this, parameters);
	} catch (InvocationTargetException e) {
	    return new DefaultAnimator(this, parameters);
	}
    }

    /**
     * A null parameter array is treated as empty.
     */
    static Object[] unwrap(Value[] parameters) {
	int l = parameters == null ? 0 : parameters.length;
	Object[] unwrapped = new Object[l];

	for(int i = 0; i < l; ++i) {
	    unwrapped[i] = parameters[i].getValue();
	}

	return unwrapped;
    }
}
