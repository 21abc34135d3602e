/*
 * Evaluates a call to a static method. Resolution types the arguments, finds the owning class from
 * the qualifier or the enclosing class, and fixes the overload once. Evaluation evaluates the
 * arguments and invokes that method with no receiver.
 */
package landatra.parser;

import java.util.Vector;

import landatra.lang.MethodPointer;
import landatra.lang.ReferenceType;
import landatra.lang.Type;
import landatra.lang.Value;
import landatra.theatre.Director;

/**
 * A call of a static method: f(a), T.f(a) or pkg.T.f(a).
 */
public class PMethodInvocation extends PExpression {
    private PName name;
    private Vector arguments;
    private MethodPointer method;

    public PMethodInvocation(PName name, Vector arguments, int right)
    {
	super(name.getLeftPos(), right);
	this.name = name;
	this.arguments = arguments;
	setParents(arguments);
    }

    /**
     * A simple name is a method of the target class; otherwise the
     * name before the last dot is its class.
     */
    public Type resolveType(NameSpace namespace, LocalVariableBundle lvb,
			    PClass target, boolean flag)
    {
	// Arguments are typed first, because their types choose the overload.
	Type[] types = resolveTypes(arguments, namespace, lvb, target, flag);
	ReferenceType owner = target.getType();
	if ( name.isQualified() )
	{
	    // For Math.abs, the left-hand Math is resolved as a type and found through NameSpace's
	    // java.lang. prefix.
	    owner = (ReferenceType)new PType(name.getLeftHand()).
		resolveType(namespace, target);
	}
	method = owner.getMethod(name.getHead(), types);
	setType(method.getReturnType());
	return getType();
    }

    public Value evaluate(Director s)
    {
	super.evaluate(s);
	s.atExpression(this);
	// No receiver is passed, because only static methods are called here; arguments are evaluated
	// left to right after atExpression.
	return method.invoke(null, evaluate(arguments, s), this, s).getValue();
    }

    public void acceptVisitor(ProgramTreeVisitor v)
    {
	acceptVisitor(arguments, v);
    }

    /**
     * Writes the items as the argument list of a call: (a, b)
     */
    public static String list(Object[] items)
    {
	// int and long give (int, long); an empty array gives ().
	StringBuffer b = new StringBuffer("(");
	for ( int i = 0; i < items.length; i++ )
	{
	    b.append(i > 0 ? ", " : "").append(items[i]);
	}
	return b.append(')').toString();
    }
}
