package landatra.theatre;

import java.util.Stack;

import landatra.lang.DomesticMethodPointer;
import landatra.lang.ForeignMethodPointer;
import landatra.lang.MethodPointer;
import landatra.lang.PrimitiveType;
import landatra.lang.Return;
import landatra.lang.Value;
import landatra.lang.Variable;
import landatra.parser.PExpression;
import landatra.parser.PMethodInvocation;
import landatra.parser.PStatement;
import landatra.parser.PUnaryExpr;

/**
 * Directs the run of the animated program and tells each step on
 * standard output, one plain line each, indented by call depth.
 **/
public class Director {

    private String source;

    /**
     * The method frames of the running calls, the innermost on top.
     **/
    private Stack frames = new Stack();

    /**
     * The statement told last, so a statement that tells itself again
     * with nothing between is told once.
     **/
    private PStatement current;

    /**
     * The object whose field is read next.
     **/
    private Value object;

    public Director(String source) {
	this.source = source;
    }

    /**
     * The line of the source at the given character offset, from 1.
     **/
    public int lineOf(int pos) {
	int line = 1;
	for (int i = 0; i < pos && i < source.length(); i++) {
	    if (source.charAt(i) == '\n') {
		line++;
	    }
	}
	return line;
    }

    private String indent() {
	StringBuffer b = new StringBuffer();
	for (int i = 0; i < frames.size(); i++) {
	    b.append("  ");
	}
	return b.toString();
    }

    private void tell(String what) {
	System.out.println(indent() + "  " + what);
    }

    public void atStatement(PStatement st) {
	// Only the very same statement object twice in a row is skipped; identity, not equal text, is
	// compared.
	if (st == current) {
	    return;
	}
	current = st;
	// The span includes getRightPos, and each run of whitespace, newlines too, becomes one space,
	// so a statement written over several lines prints on one.
	String text = source.substring(st.getLeftPos(), st.getRightPos() + 1);
	System.out.println(indent() + "line " + lineOf(st.getLeftPos()) + ": " +
			   text.replaceAll("\\s+", " "));
    }

    /**
     * The text theatre has no focus to move to an expression.
     **/
    public void atExpression(PExpression e) {
    }

    public Scratch openScratch() {
	return new Scratch();
    }

    public void closeScratch(Scratch scratch) {
    }

    public MethodFrame getCurrentMethodFrame() {
	// Stack.peek throws EmptyStackException when no frame has been pushed.
	return (MethodFrame)frames.peek();
    }

    public void setObject(Value object) {
	this.object = object;
    }

    public Value getObject() {
	return object;
    }

    private void tellCall(MethodPointer m, Value[] arguments) {
	tell("call " + m.getDeclaringClass() + "." + m.getName() +
	     PMethodInvocation.list(arguments));
    }

    private void tellResult(MethodPointer m, Value v) {
	// A void or missing value prints only the name and 'returned'; any other value follows, as in
	// 'next returned 6'.
	boolean none = v == null || v.getType() == PrimitiveType.voidTYPE;
	tell(m.getName() + " returned" + (none ? "" : " " + v));
    }

    /**
     * A call of the program's own static method runs in a method frame
     * of its own.
     **/
    public Return animateSDMInvocation(DomesticMethodPointer m, Value[] arguments) {
	tellCall(m, arguments);
	// The frame is pushed after the call line and popped before the result line, so both print at
	// the caller's depth while the body prints one level deeper.
	frames.push(new MethodFrame());
	Return r = m.doInvoke(this, arguments);
	frames.pop();
	tellResult(m, r.getValue());
	return r;
    }

    /**
     * A call of a compiled static method goes through its animator.
     **/
    public Return animateSFMInvocation(ForeignMethodPointer m, Value[] arguments) {
	tellCall(m, arguments);
	// A compiled method gets no frame; its animator's value is wrapped in a Return for the caller.
	Value v = m.getAnimator(arguments).animate(this);
	tellResult(m, v);
	return new Return(v);
    }

    public void animateReturn(Return r, Value v) {
	tell("return " + r.getValue());
    }

    public Value initiateVariableAccess(Variable v) {
	tell("read " + v.getName() + " = " + v.getValue());
	return v.getValue();
    }

    public void animateUnaryExpression(int operator, Value v, Value result) {
	// Prints the operator's name, the operand in parentheses and the result, as in '-(5) = -5'.
	tell(PUnaryExpr.operatorName[operator] + "(" + v + ") = " + result);
    }

    public void animatePreIncDec(int operator, Variable v, Value result) {
	tell(PUnaryExpr.operatorName[operator] + v.getName() + ": " +
	     v.getName() + " = " + result);
    }

    /**
     * old is the value the expression gives, or null when nothing uses it.
     **/
    public void animatePostIncDec(int operator, Variable v, Value old) {
	// Prints, for example, 'n++: n = 6', with ', gives 5' added when the old value is used.
	tell(v.getName() + PUnaryExpr.operatorName[operator] + ": " +
	     v.getName() + " = " + v.getValue() + (old == null ? "" : ", gives " + old));
    }

    public void animateDeclaration(Variable v) {
	tell(v.getName() + " = " + v.getValue());
    }

    public void animateInstanceCreation(Value[] arguments, Value v) {
	tell("new " + v.getType() + PMethodInvocation.list(arguments) + " = " + v);
    }
}
