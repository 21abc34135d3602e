/*
 * Base of expressions. An expression is typed in a resolve pass and evaluated under a Director at
 * run time. resolveType stores its result through setType so callers can read it later. The static
 * helpers resolve, evaluate or visit a vector of expressions in order, as argument lists need.
 */
package landatra.parser;

import java.util.Enumeration;
import java.util.Vector;

import landatra.lang.Type;
import landatra.lang.Value;
import landatra.theatre.Director;

/**
 * An expression: resolveType gives it its type before the run,
 * evaluate its value during the run.
 */
public abstract class PExpression extends PElement {
    /**
     * Null until resolveType has set it.
     */
    private Type type;

    public PExpression()
    {
    }

    public PExpression(int left, int right)
    {
	super(left, right);
    }

    public Type getType()
    {
	return type;
    }

    public void setType(Type type)
    {
	this.type = type;
    }

    /**
     * Resolves the names in this expression and returns its type. flag
     * marks a static context.
     */
    public abstract Type resolveType(NameSpace namespace,
				     LocalVariableBundle lvb,
				     PClass target,
				     boolean flag);

    /**
     * Subclasses call this first and then compute their value.
     */
    public Value evaluate(Director s)
    {
	// The base returns null; subclasses call it first and then compute their own value.
	return null;
    }

    /**
     * Tells whether the director works this expression out in a
     * scratch of its own.
     */
    public boolean usesScratch()
    {
	// PExpressionStatement and PVariableDeclarator check this before opening a scratch.
	return true;
    }

    /**
     * Resolves each expression of the vector and returns their types.
     */
    static Type[] resolveTypes(Vector expressions, NameSpace namespace,
			       LocalVariableBundle lvb, PClass target,
			       boolean flag)
    {
	// An empty vector gives an empty array.
	Type[] types = new Type[expressions.size()];
	for ( int i = 0; i < types.length; i++ )
	{
	    types[i] = ((PExpression)expressions.elementAt(i)).
		resolveType(namespace, lvb, target, flag);
	}
	return types;
    }

    /**
     * Evaluates each expression of the vector, in order.
     */
    static Value[] evaluate(Vector expressions, Director s)
    {
	Value[] values = new Value[expressions.size()];
	for ( int i = 0; i < values.length; i++ )
	{
	    // Left to right, so side effects happen in source order: f(i++, i) passes the old i and
	    // then the new one.
	    values[i] = ((PExpression)expressions.elementAt(i)).evaluate(s);
	}
	return values;
    }

    static void acceptVisitor(Vector expressions, ProgramTreeVisitor v)
    {
	Enumeration e = expressions.elements();
	while ( e.hasMoreElements() )
	{
	    ((PExpression)e.nextElement()).acceptVisitor(v);
	}
    }
}
