/*
 * Runs an expression as a statement. Resolution types the expression. At run time the director is
 * told the statement starts, the expression is evaluated in a scratch if it asks for one, and its
 * value is discarded.
 */
package landatra.parser;

import landatra.theatre.Director;
import landatra.theatre.Scratch;

/**
 * An expression used as a statement: x++; f(a); new T(a);
 */
public class PExpressionStatement extends PStatement {
    private PExpression expression;

    public PExpressionStatement(PExpression expression, int right)
    {
	super(expression.getLeftPos(), right);
	this.expression = expression;
	expression.setParent(this);
    }

    public void acceptVisitor(ProgramTreeVisitor v)
    {
	expression.acceptVisitor(v);
    }

    void resolve(NameSpace namespace, LocalVariableBundle lvb,
		 PClass target, boolean flag)
    {
	expression.resolveType(namespace, lvb, target, flag);
    }

    void execute(Director s)
    {
	s.atStatement(this);
	Scratch scr = expression.usesScratch() ? s.openScratch() : null;
	expression.evaluate(s);
	// Closed after evaluation; scr is null when no scratch was opened.
	s.closeScratch(scr);
    }
}
