/*
 * Represents one method of the program: its modifiers, return type, name, parameter declarations
 * and body statements, plus a DomesticMethodPointer made once at construction. resolveType
 * resolves the parameter and return types in the first pass, after which accepts and
 * getParameterTypes let PClass.getMethod match overloads. resolve walks the body with one shared
 * bundle, so each statement sees earlier locals, and then links every return statement to this
 * method. execute binds the arguments to the parameter variables and runs the statements until one
 * throws Return.
 */
package landatra.parser;

import java.util.Enumeration;
import java.util.Vector;

import landatra.lang.DomesticMethodPointer;
import landatra.lang.MethodPointer;
import landatra.lang.Return;
import landatra.lang.Type;
import landatra.lang.Value;
import landatra.theatre.Director;

/**
 * A method of the program: its signature and its statements.
 */
public class PMethod extends PElement implements PClassMember {
    private PModifiers modifiers;
    private PType type;
    private String name;
    /**
     * One single-declarator PVariableDeclaration (makeContext) for each
     * parameter.
     */
    private Vector parameters;
    private Vector statements;
    private MethodPointer pointer;

    public PMethod(PModifiers modifiers, PType type, String name,
		   Vector parameters, Vector statements, int left, int right)
    {
	super(left, right);
	this.modifiers = modifiers;
	this.type = type;
	this.name = name;
	this.parameters = parameters;
	this.statements = statements;
	setParents(parameters);
	setParents(statements);
	// Built once, so every lookup of this method yields the same pointer.
	pointer = new DomesticMethodPointer(this);
    }

    public PModifiers getModifiers()
    {
	return modifiers;
    }

    public Type getType()
    {
	return type.getType();
    }

    public String getName()
    {
	return name;
    }

    public MethodPointer getPointer()
    {
	return pointer;
    }

    public PClass getDeclaringClass()
    {
	// Valid only after PClass.addMember has set the parent.
	return (PClass)getParent();
    }

    private PVariableDeclarator getParameter(int i)
    {
	// The first declarator of each parameter declaration is taken.
	return (PVariableDeclarator)((PVariableDeclaration)
	    parameters.elementAt(i)).getDeclarators().nextElement();
    }

    Type[] getParameterTypes()
    {
	Type[] types = new Type[parameters.size()];
	for ( int i = 0; i < types.length; i++ )
	{
	    // Null until the parameter declarators have run resolveType.
	    types[i] = getParameter(i).getType();
	}
	return types;
    }

    /**
     * Tells whether arguments of the given types may be passed to this
     * method.
     */
    boolean accepts(Type[] types)
    {
	// The argument count must match exactly.
	if ( types.length != parameters.size() )
	{
	    return false;
	}
	for ( int i = 0; i < types.length; i++ )
	{
	    // Each argument must widen to its parameter: an int passes for a long parameter, a long
	    // fails for an int one.
	    if ( !types[i].mayBeAssignedTo(getParameter(i).getType()) )
	    {
		return false;
	    }
	}
	return true;
    }

    public Type resolveType(NameSpace namespace, PClass target)
    {
	Enumeration e = parameters.elements();
	while ( e.hasMoreElements() )
	{
	    ((PVariableDeclaration)e.nextElement()).resolveType(namespace, target);
	}
	// The return type is resolved after the parameters, and it is what this method returns.
	return type.resolveType(namespace, target);
    }

    /**
     * Resolves the statements in order, each seeing the parameters and
     * the locals declared before it, then tells each return its method.
     */
    public void resolve(NameSpace namespace, LocalVariableBundle lvb,
			PClass target, boolean flag)
    {
	for ( int i = 0; i < parameters.size(); i++ )
	{
	    // Parameters enter the bundle first, so the body can see them.
	    getParameter(i).resolve(namespace, lvb, target, flag);
	}
	Enumeration e = statements.elements();
	while ( e.hasMoreElements() )
	{
	    PStatement st = (PStatement)e.nextElement();
	    try
	    {
		// All statements share lvb, so a local declared by one is visible to every later one.
		st.resolve(namespace, lvb, target, flag);
	    }
	    catch ( SemanticException ex )
	    {
		// The failing statement's start becomes the error position.
		ex.setPosition(st.getLeftPos());
		throw ex;
	    }
	}
	// Runs after all statements are resolved and links each return to this method.
	acceptVisitor(new ProgramTreeVisitor() {
		public void enterReturn(PReturn r)
		{
		    r.setMethod(PMethod.this);
		}
	    });
    }

    public void acceptVisitor(ProgramTreeVisitor v)
    {
	Enumeration e = statements.elements();
	while ( e.hasMoreElements() )
	{
	    ((PStatement)e.nextElement()).acceptVisitor(v);
	}
    }

    /**
     * The parameters become variables of the current method frame, each
     * value cast to its parameter's type; then the statements run until
     * one returns.
     */
    public Return execute(Director s, Value[] values)
    {
	for ( int i = 0; i < values.length; i++ )
	{
	    PVariableDeclarator p = getParameter(i);
	    // Each value is cast to its parameter type, so Integer 3 passed to a long parameter is
	    // stored as Long 3; for a parameter, the pointer reaches the current method frame.
	    p.getPointer().access(s).assign(values[i].cast(p.getType()));
	}
	try
	{
	    Enumeration e = statements.elements();
	    while ( e.hasMoreElements() )
	    {
		((PStatement)e.nextElement()).execute(s);
	    }
	}
	catch ( Return r )
	{
	    // A return statement ends the loop by throwing; its Return goes back to the caller.
	    return r;
	}
	// Falling off the end acts like a bare return, with a null value.
	return new Return((Value)null);
    }

    public String toString()
    {
	// For example Demo.next(int), built from each parameter type's toString.
	return getDeclaringClass().getName() + "." + name +
	    PMethodInvocation.list(getParameterTypes());
    }
}
