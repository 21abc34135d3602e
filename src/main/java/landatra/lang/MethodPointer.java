package landatra.lang;

import landatra.parser.PMethodInvocation;
import landatra.theatre.Director;

/**
 * Abstract superclass specifying interface for pointers to
 * (Domestic or Foreign) methods.
 * @see DomesticMethodPointer
 * @see ForeignMethodPointer
 **/
public abstract class MethodPointer {

    /**
     * Returns the type of the value returned.
     * @return A reference to the (return) Type object of the referenced
     *         method.
     **/
    public abstract Type getReturnType();

    /**
     * Tells whether method is static.
     **/
    public abstract boolean isStatic();

    /**
     * Tells whether method is private.
     **/
    public abstract boolean isPrivate();

    
    /**
     * Invokes the referenced method on the instance exepected.
     * @param on         The instance the method should be called on.
     *                   ("this")
     *                   Implementing classes should check the to-be-correctness
     *                   of this themselves and are free to fail if they did not
     *                   build enough cache to correctly perform.
     * @param parameters The parameter values to be handed over to the
     *                   reflective method invocation.
     *                       
     * @return The return value of the called Java Method.
     **/
    public abstract Return invoke(Instance on, Value[] parameters, PMethodInvocation invocation, Director d);

    /**
     * Returns reference to the class this method belongs to.
     **/
    public abstract ReferenceType getDeclaringClass();

    /**
     * Returns the simple name (as opposed to fully-qualified) of this
     * method.
     **/
    public abstract String getName();

}
