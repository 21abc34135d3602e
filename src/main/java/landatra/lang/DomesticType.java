/*
 * Wraps a parsed user class as a type. It answers assignment and cast checks by object identity
 * and finds methods and fields by asking the parsed class.
 */
package landatra.lang;

import landatra.FeatureNotImplementedException;
import landatra.parser.PClass;
import landatra.parser.PVariableDeclarator;
import landatra.parser.error.NonexistentFieldException;

/**
 * Represents a class written by the user.
 **/
public class DomesticType extends ReferenceType {

    /**
     * The PClass representing that class and managing its
     * interpretation.
     **/
    private PClass myClass;
    
    private DomesticType() {		
    }

    public DomesticType(PClass cc) {
	myClass = cc;
    }

    /**
     * Only this very DomesticType object is accepted. Any other user class gives false, so no
     * subclass relation is looked at. A compiled-class target throws
     * FeatureNotImplementedException instead of answering.
     */
    public boolean mayBeAssignedTo(Type t) {
	if (t instanceof ForeignType) {
	    // XXX: To be done someday...
	    throw new FeatureNotImplementedException("Mixing your own classes with compiled classes.");	
	} else if (!(t instanceof DomesticType)) {
	    return false;
	}

	if (this != t) {
	    return false;
	}

        return true;
    }

    /**
     * Casting uses the same identity rule as assignment, so it also rejects every other user
     * class.
     */
    public boolean mayBeCastTo(Type t) {
	if (t instanceof ForeignType) {
	    // XXX: To be done someday...
	    throw new FeatureNotImplementedException("Mixing your own classes with compiled classes.");	
       } else if (!(t instanceof DomesticType)) {
	    return false;
	}

	if (this != t) {
  	    return false;
	}

        return true;
    }

    public MethodPointer getMethod(String name, Type[] types) {
	return myClass.getMethod(name, types).getPointer();
    }

    /**
     * The parsed class gives null for an undeclared name, which is turned here into a
     * NonexistentFieldException naming this type.
     */
    public FieldPointer getField(String name){
	PVariableDeclarator field = myClass.getField(name);
	if (field == null) {
	    throw new NonexistentFieldException(this, name);
	}

        return field.getPointer();
    }

    public String toString() {
	return myClass.getName();
    }
}
