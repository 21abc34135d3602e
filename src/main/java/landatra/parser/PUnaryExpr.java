/*
 * Node for a prefix or postfix unary operator. resolveType computes the result type from the
 * operand's type. evaluate dispatches on the operator code: it computes the new number from the
 * operand's boxed Java value, wraps it with this node's type, and reports the operand and result
 * values to the Director for animation. The increment and decrement forms require the operand to
 * be a variable access, whose Variable they read and then assign.
 */
package landatra.parser;

import landatra.lang.PrimitiveType;
import landatra.lang.Type;
import landatra.lang.Value;
import landatra.lang.Variable;
import landatra.theatre.Director;

public class PUnaryExpr extends PExpression
{
    public final static int PLUS            = 0;
    public final static int MINUS           = 1;
    public final static int PLUSPLUS        = 2;
    public final static int MINUSMINUS      = 3;
    public final static int COMP            = 4;
    public final static int NOT             = 5;
    public final static int POSTPLUSPLUS    = 6;
    public final static int POSTMINUSMINUS  = 7;

    /**
     * Indexed by operator code; the postfix forms print as ++ and --.
     */
    public final static String[] operatorName =
	{ "+", "-", "++", "--", "~", "!", "++", "--" };

    private int operator;
    private PExpression expression;

    /**
     * Prefix form: the position starts at the operator and ends with the operand.
     */
    public PUnaryExpr(int left, PExpression exp, int operator)
    {
	expression = exp;
	this.operator = operator;
	expression.setParent(this);
	setLeftPos(left);
	setRightPos(expression.getRightPos());
    }
    
    /**
     * Postfix form: the position starts with the operand and ends at the operator.
     */
    public PUnaryExpr(PExpression exp, int operator, int right)
    {
	expression = exp;
	this.operator = operator;
	expression.setParent(this);
	setLeftPos(expression.getLeftPos());
	setRightPos(right);
    }

    public int getOperator() {
	return operator;
    }

    public void acceptVisitor(ProgramTreeVisitor v){
	v.enterUnaryExpression(this);
	expression.acceptVisitor(v);
	v.leaveUnaryExpression(this);
    }

    public PExpression getArgument() {  return expression; }

    /**
     * + - ~ promote byte, short and char to int, ++ and -- keep the
     * variable's type, ! gives boolean.
     */
    public Type resolveType(NameSpace namespace, LocalVariableBundle lvb,
			    PClass target, boolean flag) {
	Type t = expression.resolveType(namespace, lvb, target, flag);
	// Codes below PLUSPLUS are unary plus and minus. For example, a byte operand of -b resolves to
	// int, while a long operand stays long.
	if (operator == NOT)
	    t = PrimitiveType.booleanTYPE;
	else if ((operator < PLUSPLUS || operator == COMP) &&
		 t.mayBeAssignedTo(PrimitiveType.intTYPE))
	    t = PrimitiveType.intTYPE;
	setType(t);
	return t;
    }
    
    public Value evaluate(Director s) {
	super.evaluate(s);
	s.atExpression(this);
	switch(operator){
	case NOT:{
	    Value v = expression.evaluate(s);
	    // The operand's value must be a Boolean.
	    Value rv = Value.newBoolean(!((Boolean)v.getValue()).booleanValue());
	    s.animateUnaryExpression(NOT,v,rv);
	    return rv;
	}
	case COMP:{
	    // The complement is taken on the long value; converting the result to this expression's
	    // type gives the int complement for int operands.
	    Value v = expression.evaluate(s);
	    long l = ((Number)v.cast(PrimitiveType.longTYPE).getValue()).longValue();
	    Value rv = new Value(getType(), new Long(~l));
	    s.animateUnaryExpression(COMP,v,rv);
	    return rv;
	}
	case PLUS: return evaluatePlus(s,expression.evaluate(s));
	case MINUS: return evaluateMinus(s,expression.evaluate(s));
	case PLUSPLUS: return evaluatePlusPlus(s,false);
	case MINUSMINUS: return evaluateMinusMinus(s,false);
	case POSTPLUSPLUS: return evaluatePlusPlus(s,true);
	case POSTMINUSMINUS: return evaluateMinusMinus(s,true);
	default: 
	    throw new RuntimeException("Strange operator: "+operator);
	}
    }
    
    public Value evaluateMinus(Director s, Value v) {
	Type t = v.getType();
	Object value = v.getValue();
	Number num = null;
	// A char operand is boxed as Character, not Number, so it is tested first; -'a' gives Integer
	// -97. Here the branch is chosen by the operand's own type.
	if(value instanceof Character){
	    num = new Integer(-((Character)value).charValue());
	}
	else if(t == PrimitiveType.longTYPE)
	    num = new Long(-((Long)value).longValue());
	else if (t.isIntegral())
	    num = new Integer(-((Number)value).intValue());
	else if (t == PrimitiveType.floatTYPE)
	    num = new Float(-((Float)value).floatValue());
	else if (t == PrimitiveType.doubleTYPE)
	    num = new Double(-((Double)value).doubleValue());
	Value ret_val = new Value(getType(),num);
	s.animateUnaryExpression(MINUS,v,ret_val);
	return ret_val;
    }

    public Value evaluatePlus(Director s,Value v) {
	// Here the branch follows this node's promoted type, so a short operand takes the isIntegral
	// branch and yields an Integer.
	Type t = getType();
	Object value = v.getValue();
	Number num = null;
	if(value instanceof Character){
	    num = new Integer(((Character)value).charValue()); 
	}
	else if(t == PrimitiveType.longTYPE)
	    num = new Long(((Long)value).longValue());
	else if (t.isIntegral())
	    num = new Integer(((Number)value).intValue());
	else if (t == PrimitiveType.floatTYPE)
	    num = new Float(((Float)value).floatValue());
	else if (t == PrimitiveType.doubleTYPE)
	    num = new Double(((Double)value).doubleValue());
	Value ret_val = new Value(getType(),num);
	s.animateUnaryExpression(PLUS,v,ret_val);
	return ret_val;
    }

    public Value evaluatePlusPlus(Director s, boolean post){
	
	// The operand must be a variable access; any other expression fails this cast.
	Variable v = 
	    ((PVariableAccessExpr)expression).evaluateVariable(s);
	Value old = v.getValue();
	Type t = getType();
	Object value = old.getValue();
	Number num = null;
	// For example, a char holding 'a' gives Integer 98, which is then wrapped with this node's
	// type; for ++ that is the variable's own type.
	if(value instanceof Character){
	    num = new Integer(((Character)value).charValue()+1);
	}
	else if(t == PrimitiveType.longTYPE)
	    num = new Long(((Long)value).longValue()+1L);
	else if (t.isIntegral())
	    num = new Integer(((Number)value).intValue()+1);
	else if (t == PrimitiveType.floatTYPE)
	    num = new Float(((Float)value).floatValue()+1.0f);
	else if (t == PrimitiveType.doubleTYPE)
	    num = new Double(((Double)value).doubleValue()+1.0d);

	Value val = new Value(getType(),num);

	// The new value is stored before the animation calls, so the Director sees the updated
	// variable.
	v.assign(val);
	
	if(post){
	    PElement parent = getParent();
	    // The old value goes to the animation only when something uses the result: an enclosing
	    // expression or a variable initializer. A bare statement passes null.
	    boolean expr = parent instanceof PExpression;
	    boolean vd = parent instanceof PVariableDeclarator;
	    s.animatePostIncDec(PLUSPLUS,v,(expr || vd)?old:null);
	    return old;
	}
	s.animatePreIncDec(PLUSPLUS,v,val);
	return val;
    }

    public Value evaluateMinusMinus(Director s, boolean post){
	
	Variable v =
	    ((PVariableAccessExpr)expression).evaluateVariable(s);
	Value old = v.getValue();
	Type t = getType();
	Object value = old.getValue();
	Number num = null;
	if(value instanceof Character){
	    num = new Integer(((Character)value).charValue()-1);
	}
	else if(t == PrimitiveType.longTYPE)
	    num = new Long(((Long)value).longValue()-1L);
	else if (t.isIntegral())
	    num = new Integer(((Number)value).intValue()-1);
	else if (t == PrimitiveType.floatTYPE)
	    num = new Float(((Float)value).floatValue()-1.0f);
	else if (t == PrimitiveType.doubleTYPE)
	    num = new Double(((Double)value).doubleValue()-1.0d);

	Value val = new Value(getType(),num);

	v.assign(val);
	// The postfix form returns the value from before the decrement; the prefix form returns the
	// new value.
	if(post){
	    PElement parent = getParent();
	    boolean expr = parent instanceof PExpression;
	    boolean vd = parent instanceof PVariableDeclarator;
	    s.animatePostIncDec(MINUSMINUS,v,(expr || vd)?old:null);
	    return old;
	}
	s.animatePreIncDec(MINUSMINUS,v,val);
	return val;
    }
    
    public boolean usesScratch()
    {
	// Only the prefix increment and decrement report that they use no scratch.
	if (operator == PLUSPLUS || operator == MINUSMINUS)
	    return false;
	return true;
    }
}
