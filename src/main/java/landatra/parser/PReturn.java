/*
 * Return statement node that executes by throwing a Return. With an expression, the Return carries
 * the value converted to the enclosing method's declared type; without one, it carries the
 * statement itself.
 */
package landatra.parser;

import landatra.lang.Return;
import landatra.lang.Value;
import landatra.theatre.Director;
import landatra.theatre.Scratch;

public class PReturn extends PStatement {
    private PExpression expr;
    private PMethod myMethod;

    public PReturn() {}

    public PReturn(PExpression expr, int left)
    {
	super(left, expr.getRightPos());
	this.expr = expr;
	expr.setParent(this);
    }
    
    /**
     * Must be set before execute runs a return that has an expression, because the method's type
     * drives the cast.
     */
    public void setMethod(PMethod method){
	myMethod = method;
    }

    public void acceptVisitor(ProgramTreeVisitor v){
	v.enterReturn(this);
	if( expr != null )expr.acceptVisitor(v);
	v.leaveReturn(this);
    }

    void resolve(NameSpace namespace, LocalVariableBundle lvb,
		 PClass target, boolean flag)
    {
	if ( expr != null )expr.resolveType(namespace, lvb, target, flag);
    }

    /**
     * Throws a return exception
     * @see landatra.lang.Return
     */
    void execute(Director s)
	throws Return
    {
	s.atStatement(this);
	if ( expr != null )
	{
	    Scratch scr = s.openScratch();
	    Value v = expr.evaluate(s);
	    // Converts to the method's type; for example, an int expression in a method returning long
	    // yields a long. The animation receives both the converted value and the original.
	    Value rv = v.cast(myMethod.getType());
	    Return res = new Return(rv);
	    s.atStatement(this);
	    s.animateReturn(res,v);
	    s.closeScratch(scr);
	    throw res;
	}
	throw new Return(this);
    }
}
