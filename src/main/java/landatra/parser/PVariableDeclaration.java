/*
 * Declaration that introduces one or more variables sharing one modifier set and one type. It
 * serves as a statement and as a class member. The constructor taking parsed modifiers leaves
 * local false; every other constructor marks the declaration local. Resolution resolves the shared
 * PType before any declarator, and execution declares each declarator through the Director in
 * source order.
 */
package landatra.parser;

import java.util.Enumeration;
import java.util.Vector;

import landatra.lang.Type;
import landatra.theatre.Director;

public class PVariableDeclaration extends PStatement
    implements PClassMember
{
    protected PModifiers modifiers;
    protected PType type;
    protected Vector declarators;
    private boolean local;
    
    public PVariableDeclaration(PModifiers modifiers,
				PType type,
				Vector declarators,
				int right)
    {
	this.modifiers = modifiers;
	this.type = type;
	this.declarators = declarators;
	// An empty PModifiers reports Integer.MAX_VALUE, so the type's position then wins; for
	// example, a type at 12 gives a left position of 12.
	setLeftPos(modifiers.getLeftPos());
	int l = type.getLeftPos();
	if (l < getLeftPos())
	    setLeftPos(l);
	setRightPos(right);
	setParents(declarators);
    }
    
    public boolean isLocal(){
	return local;
    }

    public PVariableDeclaration(PType type,
				Vector declarators,
				boolean simplemod,
				int left)
    {
	// simplemod marks the variable final, with the modifier spanning left to left+4.
	makeDefaultModifiers(simplemod,left,left+4);
	this.type = type;
	this.declarators = declarators;
	setLeftPos(left);
	setParents(declarators);
	local = true;
    }
    
    public boolean isStatic(){
	return modifiers.hasModifier(PModifiers.STATIC);
    }
    private void makeDefaultModifiers(boolean simplemod,
				      int left,
				      int right)
    {
	try{
	    modifiers = new PModifiers();
	    // Without simplemod the set stays empty: package access and no flags.
	    if(!simplemod)return;
	    modifiers.setModifier(PModifiers.FINAL,left,right);
	}
	catch( SemanticException e ) {
	    e.printStackTrace();
	    System.exit(0);
	}
    }

    protected PVariableDeclaration(PType type, 
				   PVariableDeclarator var, 
				   int left)
    {
	this.type = type;
	makeDefaultModifiers(true,left,left+4);
	var.setParent(this);
	declarators = new Vector();
	declarators.addElement(var);
	local = true;
    }

    protected PVariableDeclaration(PType type, 
				   PVariableDeclarator var)
    {   
	this.type = type;
	makeDefaultModifiers(false,0,0);
	var.setParent(this);
	declarators = new Vector();
	declarators.addElement(var);
	local = true;
    }
    
    /**
     * Wraps a single declarator in its own local declaration. With simplemods it is final and
     * carries positions; otherwise it has empty modifiers and no positions.
     */
    public static PVariableDeclaration makeContext(PVariableDeclarator var,
						   PType type,
						   boolean simplemods,
						   int left)
    {
	if(simplemods)
	    return new PVariableDeclaration(type,var,left);
	return new PVariableDeclaration(type,var);
    }

    public void acceptVisitor(ProgramTreeVisitor v){
	v.visitVariableDeclaration(this);
	// The declaration is visited before its declarators, and there is no matching leave call.
	Enumeration e = declarators.elements();
	while(e.hasMoreElements()){
	    PVariableDeclarator d = (PVariableDeclarator)e.nextElement();
	    d.acceptVisitor(v);
	}
    }
    
    public Type resolveType(NameSpace namespace, PClass target)
    {
	// The shared type is resolved once, before any declarator.
	type.resolveType(namespace, target);
	Enumeration e = declarators.elements();
	while ( e.hasMoreElements() )
	{
	    PVariableDeclarator var =
		(PVariableDeclarator)e.nextElement();
	    var.resolveType();
	}
	return getType();
    }
    
    /**
     * A local's type is resolved here, a field's with the signatures;
     * then each declarator's initializer.
     */
    public void resolve(NameSpace namespace, LocalVariableBundle lvb,
			PClass target, boolean flag)
    {
	// flag, the static context, is passed unchanged to each declarator.
	if ( local )
	    resolveType(namespace, target);
	Enumeration e = declarators.elements();
	while ( e.hasMoreElements() )
	    ((PVariableDeclarator)e.nextElement()).resolve(namespace, lvb, target, flag);
    }

    int countVariables(){
	return declarators.size();
    }
    
    Type getType(){
	return type.getType();
    }
    
    void execute(Director s){
	s.atStatement(this);
	Enumeration e = declarators.elements();
	while(e.hasMoreElements()){
	    PVariableDeclarator var =
		 (PVariableDeclarator)e.nextElement();
	    // Each declarator is declared in source order, one after another.
	    var.declare(s);
	}
    }
    
    public String toString(){
	return type+" declaration";
    }

    public PModifiers getModifiers(){
	return modifiers;
    }

    public Enumeration getDeclarators(){
	return declarators.elements();
    }
}
