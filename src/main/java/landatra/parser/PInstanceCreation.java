/*
 * Creates an object of a compiled Java class. Resolution resolves the named type, refuses the
 * program's own classes and fixes a constructor for the argument types once. Evaluation evaluates
 * the arguments, constructs through that constructor and reports the new object with its arguments
 * to the director.
 */
package landatra.parser;

import java.util.Vector;

import landatra.FeatureNotImplementedException;
import landatra.lang.ConstructorPointer;
import landatra.lang.DomesticType;
import landatra.lang.ForeignType;
import landatra.lang.Type;
import landatra.lang.Value;
import landatra.theatre.Director;

/**
 * Creates an object of a compiled class: new T(a, b)
 */
public class PInstanceCreation extends PExpression {
    private PType type;
    private Vector arguments;
    private ConstructorPointer constructor;

    public PInstanceCreation(PType type, Vector arguments, int left, int right)
    {
	super(left, right);
	this.type = type;
	this.arguments = arguments;
	setParents(arguments);
    }

    /**
     * The program's own classes have no constructors in this model.
     */
    public Type resolveType(NameSpace namespace, LocalVariableBundle lvb,
			    PClass target, boolean flag)
    {
	Type t = type.resolveType(namespace, target);
	if ( t instanceof DomesticType )
	{
	    // The program's own classes cannot be instantiated.
	    throw new FeatureNotImplementedException("Objects of your own classes.");
	}
	// The constructor is chosen here from the argument types and reused at every evaluation.
	constructor = ((ForeignType)t).getConstructor(
	    resolveTypes(arguments, namespace, lvb, target, flag));
	setType(t);
	return t;
    }

    public Value evaluate(Director s)
    {
	super.evaluate(s);
	s.atExpression(this);
	// Arguments are evaluated after atExpression, left to right.
	Value[] values = evaluate(arguments, s);
	Value v = constructor.construct(values, this, s);
	s.animateInstanceCreation(values, v);
	return v;
    }

    public void acceptVisitor(ProgramTreeVisitor v)
    {
	acceptVisitor(arguments, v);
    }
}
