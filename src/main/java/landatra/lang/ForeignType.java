package landatra.lang;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

import landatra.FeatureNotImplementedException;
import landatra.parser.error.AmbiguousMethodException;
import landatra.parser.error.NonexistentConstructorException;
import landatra.parser.error.NonexistentFieldException;
import landatra.parser.error.NonexistentMethodException;

/**
 * Represents a class written in Java that is not part of the
 * interpretation realm.
 * This class is implemented as a Flyweight in order to be able to
 * resolve fatures like cast just by comparing object references.
 **/
public class ForeignType extends ReferenceType {

    /**
     * As this implementation is a Flyweight, something that manages
     * the instances is required.
     * The constructors are private and instances are only accessible
     * through getType().
     **/
    private static Hashtable instanceIndex;

    /**
     * The Java class representing this class of types.
     **/
    private Class myClass;

    /**
     * Private empty constructor as we override it to keep from
     * accidentally calling it.
     **/
    private ForeignType() {
    }

    private ForeignType(Class c) {
	myClass = c;
    }

    /**
     * Returns the ForeignType for the given java.lang.Class.
     * So basically two java.lang.Class objects that represent the
     * same type will have the exact same ForeignType object, which
     * enables fast calculation, for example, of the type of a variable
     * in a cast expression.
     **/
    public static ForeignType getType(Class c) {
	// One ForeignType per Class, so type checks elsewhere may compare references. The index is
	// made here, as ReferenceType asks for Object before this class is initialized.
	if (instanceIndex == null) {
	    instanceIndex = new Hashtable();
	}
	ForeignType ft = (ForeignType)instanceIndex.get(c);

	if (ft == null) {
	    ft = new ForeignType(c);
	    instanceIndex.put(c, ft);
	}

	return ft;
    }

    /**
     * Mixing with user classes throws. Otherwise this follows Class.isAssignableFrom: String may
     * go to Object but not the reverse. Array, primitive and null types are never targets here.
     */
    public boolean mayBeAssignedTo(Type t) {
	if (t instanceof DomesticType) {
	    // XXX: To be done someday...
	    throw new FeatureNotImplementedException("Mixing your own classes with compiled classes.");	
	} else if (!(t instanceof ForeignType)) {
	    return false;
	}

        return ((ForeignType)t).myClass.isAssignableFrom(myClass);
    }

    /**
     * A cast passes if either class is assignable to the other, so Object to String and String to
     * Object pass, while String to Integer fails.
     */
    public boolean mayBeCastTo(Type t) {
	if (t instanceof DomesticType) {
	    // XXX: To be done someday...
	    throw new FeatureNotImplementedException("Mixing your own classes with compiled classes.");	
	} else if (!(t instanceof ForeignType)) {
	    return false;
	}

        Class tc = ((ForeignType)t).myClass;
        if ((!(tc.isAssignableFrom(myClass))) &&
        (!(myClass.isAssignableFrom(tc)))) {
            return false;
        }

        return true;
    }

    public boolean isInterface() {
	return myClass.isInterface();
    }

    /**
     * Class.getField finds public fields only, inherited ones included.
     */
    public FieldPointer getField(String name)  {
	try {
	    Field f = myClass.getField(name);
	    return new ForeignFieldPointer(f);
	} catch (NoSuchFieldException e) {
	    throw new NonexistentFieldException(this, name);
	}
    }

    /**
     * Only public constructors are considered.
     */
    public ConstructorPointer getConstructor(Type[] types)  {
        // Get all the constructors for this class
	Constructor[] ms = myClass.getConstructors();

        // Find those for which the argument types fit
        // Put all parameter types in a matrix for the selection process
        int nm = ms.length;
        Class[][] cs = new Class[nm][];

        for (int i=0; i<nm; i++) {
            cs[i] = ms[i].getParameterTypes();
        }

        Object[] applicable = findApplicable(null, types, null, cs, ms);

        // Count how many there are
        int memc = 0;
        // The scan stops at the first null; findApplicable's array is one slot longer than the
        // candidate count, so a null always exists.
        while (applicable[memc] != null) {
            memc++;
        }

        if (memc == 0) { // everything is typewise ok, but there is no
	                 // such constructor
	    throw new NonexistentConstructorException(types);
	} else if (memc == 1) {
            return new ForeignConstructorPointer((Constructor)(applicable[0]));
        } else {
            // Find the most specific one
            int mem = 0;
            // mem keeps the best candidate so far and moves when a later one is more specific. If
            // each is more specific than the other, for example identical parameter types, the
            // call is ambiguous and throws.
            for (int i=1; i<memc; i++) {
                if (isMoreSpecific((Constructor)(applicable[i]),
                                   (Constructor)(applicable[mem]))) {
                    if (isMoreSpecific((Constructor)(applicable[mem]),
                                        (Constructor)(applicable[i]))) {
                        throw new AmbiguousMethodException((Constructor)(applicable[mem]),
							    (Constructor)(applicable[i]));
                    } else {
                        mem = i;
                    }
                }
            }

            return new ForeignConstructorPointer((Constructor)(applicable[mem]));
        }
    }

    /**
     * Class.getMethods gives public methods, inherited ones included.
     */
    public MethodPointer getMethod(String name, Type[] types)  {
        // Get all the methods for this class
	Method[] ms = myClass.getMethods();

        // XXX: Handling of access flags has to be done here!

        // Pick out all applicable methods
        int nm = ms.length;
        String[] mn = new String[nm];
        Class[][] cs = new Class[nm][];

        for (int i=0; i<nm; i++) {
            mn[i] = ms[i].getName();
            cs[i] = ms[i].getParameterTypes();
        }

        Object[] applicable = findApplicable(name, types, mn, cs, ms);

        // Count how many there are
        int memc = 0;
        while (applicable[memc] != null) {
            memc++;
        }

        if (memc == 0) { // everything is typewise ok, but there is no
	                 // such method
	    throw new NonexistentMethodException(name, types);
	} else if (memc == 1) {
            return new ForeignMethodPointer((Method)(applicable[0]));
        } else {
            // Find the most specific one
            int mem = 0;
            // Same most-specific choice as for constructors: given foo(Object) and foo(String)
            // with a String argument, foo(String) wins.
            for (int i=1; i<memc; i++) {
                if (isMoreSpecific((Method)(applicable[i]),
                                   (Method)(applicable[mem]))) {
                    if (isMoreSpecific((Method)(applicable[mem]),
                                        (Method)(applicable[i]))) {
                        throw new AmbiguousMethodException((Method)(applicable[mem]),
							    (Method)(applicable[i]));
                    } else {
                        mem = i;
                    }
                }
            }

            return new ForeignMethodPointer((Method)(applicable[mem]));
        }
    }

    /**
     * Returns an array of all type-applicable methods or
     * constructors the caller may potentially choose among in our
     * class.
     *
     * @param mName  the name of the method in question, or null for
     *               constructors
     * @param types  the types of the parameters
     * @return  an array of the applicable members; terminated by null.
     **/
    private Object[] findApplicable(String mName, Type[] types, String[] mn, Class[][] cs, Object[] m) {
        // Applicable members are packed from index 0 and followed by at least one null. A null
        // mName accepts every member, which is how constructors are matched.
        int n = m.length;
        Object[] applicable = new Object[n + 1];
        int mem = 0;

        for (int i=0; i<n; i++) {
            if ((mName == null) || (mn[i].equals(mName))) {
                Class[] itypes = cs[i];
                int tl = itypes.length;

                // Arity must match exactly, and each argument type must be assignable to the
                // parameter type at the same position.
                if (tl == types.length) {
                    if (tl == 0) {
                        applicable[mem++] = m[i];
                        break;
                    }

                    boolean nok = false;
                    for (int j=0; j<tl; j++) {
                        Type t = Type.getTypeByClass(itypes[j]);
                        Type p = types[j];
                        if (!(p.mayBeAssignedTo(t))) {
                            nok = true;
                            break;
                        }
                    }

                    if (nok) {
                       continue;
                    }

                    applicable[mem++] = m[i];
                }
            }
        }

        return applicable;
    }

    /**
     * Compares two methods for their ``speciality'' among each other.
     *
     * @return true only if candidate is ``more specific'' than rival;
     *         a compiler's bridge method never is
     **/
    private boolean isMoreSpecific(Method candidate, Method rival) {
	if (candidate.isBridge()) {
	    return false;
	}
	// The candidate's declaring class must be the rival's class or a subclass of it.
	Class cc = candidate.getDeclaringClass();
	Class rc = rival.getDeclaringClass();

	if (!(rc.isAssignableFrom(cc))) {
	    return false;
	}
	return (moreSpecificArguments(candidate.getParameterTypes(),
				    rival.getParameterTypes()));
    }

    /**
     * Compares two constructors for their ``speciality'' among each other.
     *
     * @return true only if candidate is ``more specific'' than rival
     **/
    private boolean isMoreSpecific(Constructor candidate, Constructor rival) {
	return (moreSpecificArguments(candidate.getParameterTypes(),
				      rival.getParameterTypes()));
    }

    /**
     * Both arrays come from applicable members of the same arity, so the lengths match. (String)
     * against (Object) gives true; the reverse gives false.
     */
    private boolean moreSpecificArguments(Class[] csc, Class[] crc) {
	    for (int i=0, k=csc.length; i<k; i++) {
		Type sct = Type.getTypeByClass(csc[i]);
		Type rct = Type.getTypeByClass(crc[i]);
		if (!(sct.mayBeAssignedTo(rct))) {
		    return false;
		}
	    }
	    return true;
    }

    public String toString() {
	return myClass.getName();
    }

    /**
     * Returns the simple name of the class, as opposed to a
     * fully-qualified name.
     **/
    public String getSimpleName() {
	// "java.lang.String" gives "String" and a name without a dot is returned whole;
	// "java.util.Map$Entry" gives "Map$Entry".
	String name = myClass.getName();
	int lastDot = name.lastIndexOf('.');
	if (lastDot == -1) {
	    return name;
	} else {
	    return name.substring(lastDot + 1);
	}
    }
}
