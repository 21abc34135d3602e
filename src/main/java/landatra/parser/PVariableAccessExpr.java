/*
 * Name expression that reads a local variable or a field. resolveType binds the name to a
 * FieldPointer. For a qualified name whose qualifier is not a type, it also builds a nested access
 * for the qualifier. evaluate and evaluateVariable both read through that pointer, so resolveType
 * must run first.
 */
package landatra.parser;

import landatra.lang.FieldPointer;
import landatra.lang.ReferenceType;
import landatra.lang.Type;
import landatra.lang.Value;
import landatra.lang.Variable;
import landatra.parser.error.IllegalFieldAccessException;
import landatra.parser.error.NonexistentFieldException;
import landatra.parser.error.StaticContextException;
import landatra.theatre.Director;

/**
 * represents a simple name (identifier)
 * thus an access to a variable or a field
 */
public class PVariableAccessExpr extends PExpression {
    private PName name;
    private PExpression access;
    private FieldPointer field;
    
    public PVariableAccessExpr(PName name) {
	super(name.getLeftPos(), name.getRightPos());
	this.name = name;
    }

    public void acceptVisitor(ProgramTreeVisitor v) {
	v.visitVariableAccess(this);
    }

    public PName getName() {
	return name;
    }
    
    public PName getVariableName() {
	return name;
    }

    public String getIdentifier() {
	return name.getHead();
    }

    public Value evaluate(Director s){
	super.evaluate(s);
	// For a.b, the value of a is the object whose field is read.
	if (access != null)
	    s.setObject(access.evaluate(s));
	return s.initiateVariableAccess(field.access(s));
    }
    
    public Variable evaluateVariable(Director s){
	// Returns the storage location itself, which the increment and decrement operators assign to.
	return field.access(s);
    }

    public boolean isPrimary() { return true; }
    
    public boolean usesScratch()
    {
	return false;
    }

    /**
     * flag marks a static context. Reaching an instance field through a type name or a simple
     * name then throws StaticContextException.
     */
    public Type resolveType(NameSpace namespace, 
				   LocalVariableBundle lvb,
				   PClass target,
				   boolean flag) {      
	if(name.isQualified()){
	    PName left = name.getLeftHand();
	    String right = name.getHead();
	    left.classify(namespace, target);
	    // A type qualifier, as in Math.PI, means a field of that class.
	    if(left.getClassification() == PName.TYPE){
		field = namespace.findClass(left.toString()).getField(right);
		if(flag && !(field.isStatic()))
		    throw new StaticContextException(this);
		Type type = field.getType();
		setType(type);
		return type;
	    }
	    else{
		// Otherwise the qualifier is an expression in its own right and is resolved recursively,
		// so a.b.c resolves a.b, which in turn resolves a.
		access = new PVariableAccessExpr(left);
		access.setParent(this);
		Type t = access.
		    resolveType(namespace,lvb,target,flag);
		// Only reference types have fields; for example, a qualifier of type int throws
		// IllegalFieldAccessException.
		if(!(t instanceof ReferenceType))
		    throw new IllegalFieldAccessException(t, this);
		ReferenceType lht = (ReferenceType)t;
		try{
		    field = lht.getField(right);
		}catch(NonexistentFieldException nfe){
		    nfe.setAccess(this);
		    throw nfe;
		}
		
		Type type = field.getType();
		setType(type);
		return type;
	    }
	}
	String right = name.getHead();
	// Locals are tried before fields, so a local shadows a field of the same name; the
	// static-context check applies only to fields.
	PVariableDeclarator var = (PVariableDeclarator) 
	    lvb.get(right);
	if ( var != null )  {
	    field = var.getPointer();
	    Type type = field.getType();
	    setType(type);
	    return type;
	}
	var = target.getField(right);
	if ( var != null )  {
	    field = var.getPointer();
	    if(flag && !(field.isStatic()))
		throw new StaticContextException(this);
	    Type type = field.getType();
	    setType(type);
	    return type;
	}
	// Reached when the name is neither a local nor a field of the target class.
	NonexistentFieldException e = 
	    new NonexistentFieldException(target.getType(), right);
	e.setAccess(this);
	throw e;
    }
}
