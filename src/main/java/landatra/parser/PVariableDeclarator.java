/*
 * Represents one name of a field, local or parameter declaration, with an optional initializer.
 * Its type is copied from the parent declaration, so that declaration must be resolved first.
 * resolve types the initializer and then adds the name to the bundle. At run time, declare
 * computes the value, stores it through a pointer that reaches either the current method frame or
 * the field's variable, and reports the declaration to the director.
 */
package landatra.parser;

import landatra.lang.DomesticFieldPointer;
import landatra.lang.FieldPointer;
import landatra.lang.LocalFieldPointer;
import landatra.lang.Type;
import landatra.lang.Value;
import landatra.lang.Variable;
import landatra.theatre.Director;
import landatra.theatre.Scratch;

/**
 * One variable of a declaration: its name and its initializer, if any.
 */
public class PVariableDeclarator extends PElement {
    private String name;
    private PExpression initializer;
    private Type type;
    private FieldPointer pointer;

    public PVariableDeclarator(String name, PExpression initializer,
			       int left, int right)
    {
	super(left, right);
	this.name = name;
	this.initializer = initializer;
	if ( initializer != null )
	{
	    // Lets the initializer reach this declarator as its parent.
	    initializer.setParent(this);
	}
    }

    public String getName()
    {
	return name;
    }

    public Type getType()
    {
	return type;
    }

    private PVariableDeclaration getDeclaration()
    {
	return (PVariableDeclaration)getParent();
    }

    /**
     * Takes the type of the declaration, which is resolved first.
     */
    void resolveType()
    {
	// Needs the parent link and the declaration's resolved type; until this runs, getType returns
	// null.
	type = getDeclaration().getType();
    }

    /**
     * Resolves the initializer; from here on the variable is visible.
     */
    void resolve(NameSpace namespace, LocalVariableBundle lvb,
		 PClass target, boolean flag)
    {
	if ( initializer != null )
	{
	    initializer.resolveType(namespace, lvb, target, flag);
	}
	// Added after the initializer is resolved, so the initializer cannot see this declarator; a
	// repeated name replaces the earlier entry.
	lvb.put(name, this);
    }

    public boolean isStatic()
    {
	return getDeclaration().isStatic();
    }

    public boolean isPrivate()
    {
	return getDeclaration().getModifiers().hasModifier(PModifiers.PRIVATE);
    }

    /**
     * A local is reached through the current method frame, a field
     * through its one variable.
     */
    public FieldPointer getPointer()
    {
	if ( pointer == null )
	{
	    // Chosen on first use and cached.
	    pointer = getDeclaration().isLocal() ?
		(FieldPointer)new LocalFieldPointer(this) :
		new DomesticFieldPointer(this);
	}
	return pointer;
    }

    public void acceptVisitor(ProgramTreeVisitor v)
    {
	if ( initializer != null )
	{
	    initializer.acceptVisitor(v);
	}
    }

    /**
     * The initial value is cast to the declared type; without an
     * initializer, the variable gets the type's neutral value.
     */
    void declare(Director s)
    {
	// Starts from the neutral value: 0, false or null.
	Value value = type.neutralValue();
	if ( initializer != null )
	{
	    Scratch scr = initializer.usesScratch() ? s.openScratch() : null;
	    // long n = 3 stores Long 3; int i = 'b' stores Integer 98.
	    value = initializer.evaluate(s).cast(type);
	    s.closeScratch(scr);
	}
	Variable var = getPointer().access(s);
	var.assign(value);
	// The director is told only after the value is stored.
	s.animateDeclaration(var);
    }
}
