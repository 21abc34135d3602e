/*
 * Represents one parsed class: its members in source order, its fields indexed by name, and the
 * DomesticType created for it at construction. Landatra drives it through resolveType, then
 * resolve, then execute, and each pass walks the members in source order. getMethod picks the most
 * specific overload among the methods whose parameters accept the given argument types. A semantic
 * error from a member is tagged with that member's start before it is rethrown.
 */
package landatra.parser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import landatra.lang.DomesticType;
import landatra.lang.Type;
import landatra.parser.error.AmbiguousMethodException;
import landatra.parser.error.NonexistentMethodException;
import landatra.theatre.Director;

/**
 * A class of the program: its fields and methods in source order, and
 * the DomesticType that stands for it.
 */
public class PClass extends PElement {
    private PModifiers modifiers;
    private String name;
    private DomesticType type;
    private Vector members = new Vector();
    private Hashtable fields = new Hashtable();

    public PClass(PModifiers modifiers, String name, int left)
    {
	super(left, left);
	this.modifiers = modifiers;
	this.name = name;
	// Created here, so other classes can name this type in the first pass before any member is
	// resolved.
	type = new DomesticType(this);
    }

    public void addMember(PClassMember member)
    {
	members.addElement(member);
	((PElement)member).setParent(this);
	if ( member instanceof PVariableDeclaration )
	{
	    Enumeration e = ((PVariableDeclaration)member).getDeclarators();
	    while ( e.hasMoreElements() )
	    {
		PVariableDeclarator var = (PVariableDeclarator)e.nextElement();
		// A later field with the same name replaces the earlier one in this table, though both
		// stay in members.
		fields.put(var.getName(), var);
	    }
	}
    }

    public String getName()
    {
	return name;
    }

    public DomesticType getType()
    {
	return type;
    }

    /**
     * Returns null when the class has no field of that name.
     */
    public PVariableDeclarator getField(String name)
    {
	return (PVariableDeclarator)fields.get(name);
    }

    /**
     * Chooses among the applicable methods as ForeignType does: a later
     * one replaces the choice when it is more specific, and two that are
     * each more specific than the other are ambiguous.
     */
    public PMethod getMethod(String name, Type[] types)
    {
	PMethod best = null;
	Enumeration e = members.elements();
	while ( e.hasMoreElements() )
	{
	    Object o = e.nextElement();
	    if ( !(o instanceof PMethod) )
	    {
		continue;
	    }
	    PMethod m = (PMethod)o;
	    if ( !m.getName().equals(name) || !m.accepts(types) )
	    {
		continue;
	    }
	    if ( best == null )
	    {
		best = m;
	    }
	    else if ( best.accepts(m.getParameterTypes()) )
	    {
		// m is at least as specific as best when best accepts m's parameter types. If m also
		// accepts best's, neither is more specific and the call is ambiguous; otherwise m wins.
		// Example: f(long) then f(int) for an int argument: f(long) accepts (int) and f(int)
		// rejects (long), so f(int) is chosen. If neither accepts the other's types, the earlier
		// method stays.
		if ( m.accepts(best.getParameterTypes()) )
		{
		    throw new AmbiguousMethodException(best, m);
		}
		best = m;
	    }
	}
	if ( best == null )
	{
	    // Reached when no method of that name and arity accepts the argument types.
	    throw new NonexistentMethodException(name, types);
	}
	return best;
    }

    /**
     * The first pass: the types of every field and every signature.
     */
    public void resolveType(NameSpace namespace)
    {
	resolve(namespace, false);
    }

    /**
     * The second pass: initializers and bodies.
     */
    public void resolve(NameSpace namespace)
    {
	resolve(namespace, true);
    }

    private void resolve(NameSpace namespace, boolean bodies)
    {
	Enumeration e = members.elements();
	while ( e.hasMoreElements() )
	{
	    PClassMember m = (PClassMember)e.nextElement();
	    try
	    {
		if ( bodies )
		{
		    // Each member gets a fresh bundle, so locals never carry over between methods; the
		    // static modifier becomes the static-context flag.
		    m.resolve(namespace, new LocalVariableBundle(), this,
			      m.getModifiers().hasModifier(PModifiers.STATIC));
		}
		else
		{
		    m.resolveType(namespace, this);
		}
	    }
	    catch ( SemanticException ex )
	    {
		// The member's start becomes the error position, which Landatra prints as a line.
		ex.setPosition(((PElement)m).getLeftPos());
		throw ex;
	    }
	}
    }

    /**
     * Runs the field declarations in source order.
     */
    public void execute(Director s)
    {
	Enumeration e = members.elements();
	while ( e.hasMoreElements() )
	{
	    Object m = e.nextElement();
	    // Only field declarations run here; methods run when they are invoked.
	    if ( m instanceof PVariableDeclaration )
	    {
		((PVariableDeclaration)m).execute(s);
	    }
	}
    }

    public void acceptVisitor(ProgramTreeVisitor v)
    {
    }
}
