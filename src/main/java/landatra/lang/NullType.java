package landatra.lang;

/**
 * The type of the null literal; a pseudo class whose only instance
 * is also its type.
 **/
public class NullType extends ReferenceType {

    /**
     * The only instance.
     **/
    public static NullType nullTYPE = new NullType();

    /**
     * Private constructor; no other thing produces instances.
     **/
    private NullType() {
    }

    /**
     * null may be assigned or cast to any reference type, arrays included, but never to a
     * primitive type.
     */
    public boolean mayBeAssignedTo(Type t) {
	return t instanceof ReferenceType;
    }

    public boolean mayBeCastTo(Type t) {
	return t instanceof ReferenceType;
    }

    public MethodPointer getMethod(String name, Type[] types) {
	return null;
    }

    public FieldPointer getField(String name) {
	return null;
    }

    public String toString() {
	return "-null-";
    }
}
