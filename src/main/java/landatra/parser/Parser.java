/*
 * Turns program text into a tree of classes, members, statements and expressions. parse first runs
 * lex, which cuts the whole source into tokens kept only as start and end offsets. It then
 * descends from classes to members, statements and expressions, each method reading the token at p
 * and moving p past what it takes. Token text is cut from the source only when text asks for it.
 * Every syntax error is a SemanticException, and parse stamps it with the offset of token p unless
 * an offset was already set.
 */
package landatra.parser;

import java.util.Vector;

import landatra.lang.PrimitiveType;

/**
 * Reads the source of a program into the program tree, by recursive
 * descent. The lexer is inside: parse first cuts the source into
 * tokens, each kept as its start and end offset.
 */
public class Parser {
    private String source;
    /**
     * Each element is an int[2]: the token's first offset and the offset just after it.
     */
    private Vector tokens = new Vector();
    /**
     * The index of the current token.
     */
    private int p;

    public Parser(String source)
    {
	this.source = source;
    }

    /**
     * Returns the classes of the program, in source order. An error
     * carries the position of the token where it was found.
     */
    public Vector parse()
    {
	Vector classes = new Vector();
	try
	{
	    lex();
	    // Every top-level item must be a class after any modifiers, and the loop ends only when
	    // all tokens are used.
	    while ( p < tokens.size() )
	    {
		classes.addElement(parseClass(modifiers()));
	    }
	}
	catch ( SemanticException e )
	{
	    // setPosition keeps the first offset it is given, so an error that already knows its place
	    // keeps it; past the last token start(p) is the source length.
	    e.setPosition(start(p));
	    throw e;
	}
	return classes;
    }

    private void lex()
    {
	int i = 0;
	int n = source.length();
	while ( i < n )
	{
	    char c = source.charAt(i);
	    int j = i + 1;
	    if ( Character.isWhitespace(c) )
	    {
		i = j;
		continue;
	    }
	    if ( source.startsWith("//", i) || source.startsWith("/*", i) )
	    {
		boolean line = source.charAt(j) == '/';
		j = source.indexOf(line ? "\n" : "*/", j + 1);
		i = j < 0 ? n : j + (line ? 1 : 2);
		continue;
	    }
	    if ( Character.isJavaIdentifierStart(c) )
	    {
		while ( j < n && Character.isJavaIdentifierPart(source.charAt(j)) )
		{
		    j++;
		}
	    }
	    else if ( source.startsWith("++", i) || source.startsWith("--", i) )
	    {
		// '++' and '--' become single two-character tokens, so is("+") never matches them; any
		// other listed sign is a one-character token.
		j++;
	    }
	    else if ( "+-!~(){}[];,.=:".indexOf(c) < 0 )
	    {
		// Any other character stops lexing, digits and quotes among them; its own offset is set
		// here, so the later start(p) from parse is not kept.
		SemanticException e = new SemanticException(
		    "Syntax error: unexpected character '" + c + "'");
		e.setPosition(i);
		throw e;
	    }
	    tokens.addElement(new int[] { i, j });
	    i = j;
	}
    }

    private int start(int t)
    {
	// Past the last token the start is the source length, so an error at the end of input points
	// just after the source.
	return t < tokens.size() ? ((int[])tokens.elementAt(t))[0] : source.length();
    }

    /**
     * The offset of the token's last character.
     */
    private int end(int t)
    {
	return ((int[])tokens.elementAt(t))[1] - 1;
    }

    private String text(int t)
    {
	// Past the last token the text is empty, which is no name and no token the parser waits for,
	// so a loop looking for a closing token ends in an error at the end of input.
	return t < tokens.size() ? source.substring(start(t), end(t) + 1) : "";
    }

    private boolean is(String s)
    {
	return text(p).equals(s);
    }

    private boolean isName(int t)
    {
	String s = text(t);
	return s.length() > 0 && Character.isJavaIdentifierStart(s.charAt(0));
    }

    private SemanticException error(String expected)
    {
	return new SemanticException("Syntax error: " + expected +
				     " expected, found '" + text(p) + "'");
    }

    /**
     * Takes the token s and returns its end.
     */
    private int expect(String s)
    {
	if ( !is(s) )
	{
	    throw error("'" + s + "'");
	}
	return end(p++);
    }

    private String identifier()
    {
	if ( !isName(p) )
	{
	    throw error("a name");
	}
	return text(p++);
    }

    private PModifiers modifiers()
    {
	PModifiers m = new PModifiers();
	for (;;)
	{
	    // Index 0 of modifierName is never matched; each token is tried against the other entries
	    // in turn, and the first token that matches none ends the list.
	    int code = 1;
	    while ( code < PModifiers.modifierName.length &&
		    !is(PModifiers.modifierName[code]) )
	    {
		code++;
	    }
	    if ( code == PModifiers.modifierName.length )
	    {
		return m;
	    }
	    // setModifier gets the token's offsets and is where a repeated or conflicting modifier is
	    // refused.
	    m.setModifier(code, start(p), end(p));
	    p++;
	}
    }

    private PClass parseClass(PModifiers modifiers)
    {
	int left = start(p);
	expect("class");
	PClass c = new PClass(modifiers, identifier(), left);
	expect("{");
	while ( !is("}") )
	{
	    c.addMember(member(modifiers()));
	}
	c.setRightPos(expect("}"));
	return c;
    }

    private PClassMember member(PModifiers modifiers)
    {
	int left = start(p);
	PType type = type();
	// After the type, p is at the member's name, so one token of lookahead decides: 'f;' or 'f ='
	// is a field, 'main(' a method.
	if ( !text(p + 1).equals("(") )
	{
	    Vector declarators = declarators();
	    return new PVariableDeclaration(modifiers, type, declarators, expect(";"));
	}
	String name = identifier();
	Vector parameters = new Vector();
	expect("(");
	while ( !is(")") )
	{
	    if ( parameters.size() > 0 )
	    {
		expect(",");
	    }
	    int l = start(p);
	    boolean fin = is("final");
	    // A parameter may start with final; l keeps the offset of final or else of the type, so
	    // the parameter's span covers it.
	    p += fin ? 1 : 0;
	    PType t = type();
	    int vl = start(p);
	    // The declarator spans only the name, from vl to the end of the token identifier has just
	    // taken.
	    PVariableDeclarator var = new PVariableDeclarator(identifier(), null, vl, end(p - 1));
	    parameters.addElement(PVariableDeclaration.makeContext(var, t, fin, l));
	}
	// Takes the ')' that ended the loop.
	p++;
	Vector statements = new Vector();
	expect("{");
	while ( !is("}") )
	{
	    statements.addElement(statement());
	}
	// The method's span starts at whichever comes first, its type or the position its modifiers
	// report.
	left = Math.min(left, modifiers.getLeftPos());
	return new PMethod(modifiers, type, name, parameters, statements, left, expect("}"));
    }

    /**
     * A primitive type, void or a class name, then any number of [].
     */
    private PType type()
    {
	// A token PrimitiveType knows is taken alone; anything else is read as a dotted name. Each '['
	// ']' pair then adds a dimension, so 'int[][]' has two.
	PrimitiveType pt = PrimitiveType.getType(text(p));
	PType t = pt == null ? new PType(name()) : new PType(pt, start(p++));
	while ( is("[") )
	{
	    p++;
	    expect("]");
	    t.incDimension();
	}
	return t;
    }

    private PName name()
    {
	int l = start(p);
	PName n = new PName(identifier(), l, end(p - 1));
	// A dot joins the name only when a name follows it.
	while ( is(".") && isName(p + 1) )
	{
	    p++;
	    l = start(p);
	    n = n.addIdentifier(identifier(), l, end(p - 1));
	}
	return n;
    }

    private Vector declarators()
    {
	Vector v = new Vector();
	for (;;)
	{
	    int l = start(p);
	    String name = identifier();
	    PExpression init = null;
	    if ( is("=") )
	    {
		p++;
		init = expression();
	    }
	    // The declarator ends at the last token taken: the initializer's last token, or else the
	    // name.
	    v.addElement(new PVariableDeclarator(name, init, l, end(p - 1)));
	    if ( !is(",") )
	    {
		return v;
	    }
	    p++;
	}
    }

    /**
     * A local declaration starts with final, a primitive type, or a
     * name, any [] and another name; new starts an expression.
     */
    private boolean isDeclaration()
    {
	if ( is("final") || PrimitiveType.getType(text(p)) != null )
	{
	    return true;
	}
	if ( is("new") )
	{
	    return false;
	}
	// Looks ahead with t and leaves p alone. 'java.awt.Point p' skips 'java.' and 'awt.', finds
	// 'Point', then the name 'p', so it is a declaration; 'F.count++' stops at '++' after 'count',
	// so it is an expression.
	int t = p;
	while ( isName(t) && text(t + 1).equals(".") )
	{
	    t += 2;
	}
	if ( !isName(t++) )
	{
	    return false;
	}
	while ( text(t).equals("[") && text(t + 1).equals("]") )
	{
	    t += 2;
	}
	return isName(t);
    }

    private PStatement statement()
    {
	int left = start(p);
	PStatement st;
	if ( is(";") )
	{
	    st = PStatement.getEmptyStatement();
	    st.setLeftPos(left);
	}
	else if ( is("class") )
	{
	    return new PStatement(new PClass(new PModifiers(), text(p + 1), left));
	}
	else if ( is("interface") )
	{
	    return new PStatement(new PInterface());
	}
	else if ( isName(p) && text(p + 1).equals(":") )
	{
	    // A name followed by ':' is a label; the labelled statement reads its own ';', so this
	    // branch returns at once.
	    PLabel label = new PLabel(identifier());
	    p++;
	    st = statement();
	    st.setLabel(label);
	    return st;
	}
	else if ( is("return") )
	{
	    p++;
	    // A bare 'return;' has no expression.
	    if ( is(";") )
	    {
		st = new PReturn();
		st.setLeftPos(left);
	    }
	    else
	    {
		st = new PReturn(expression(), left);
	    }
	}
	else if ( isDeclaration() )
	{
	    boolean fin = is("final");
	    p += fin ? 1 : 0;
	    PType t = type();
	    st = new PVariableDeclaration(t, declarators(), fin, left);
	}
	else
	{
	    st = new PExpressionStatement(expression(), 0);
	}
	// The ';' closes every other statement and gives its right end.
	st.setRightPos(expect(";"));
	return st;
    }

    private PExpression expression()
    {
	int left = start(p);
	// A prefix operator applies to a whole further expression, so '-a++' is the negation of 'a++'.
	// Postfix '++' and '--' then wrap the primary one at a time, each ending at its own token.
	for ( int op = PUnaryExpr.PLUS; op <= PUnaryExpr.NOT; op++ )
	{
	    if ( is(PUnaryExpr.operatorName[op]) )
	    {
		p++;
		return new PUnaryExpr(left, expression(), op);
	    }
	}
	PExpression e = primary();
	while ( is("++") || is("--") )
	{
	    int op = is("++") ? PUnaryExpr.POSTPLUSPLUS : PUnaryExpr.POSTMINUSMINUS;
	    e = new PUnaryExpr(e, op, end(p++));
	}
	return e;
    }

    private PExpression primary()
    {
	int left = start(p);
	if ( is("(") )
	{
	    p++;
	    PExpression e = expression();
	    expect(")");
	    return e;
	}
	// After new come a class name and its arguments; the creation spans from new to the closing
	// ')'.
	if ( is("new") )
	{
	    p++;
	    PType t = new PType(name());
	    Vector arguments = arguments();
	    return new PInstanceCreation(t, arguments, left, end(p - 1));
	}
	PName n = name();
	if ( is("(") )
	{
	    // A name followed by '(' is a call ending at its ')'; any other name is a read of a
	    // variable or field.
	    return new PMethodInvocation(n, arguments(), end(p - 1));
	}
	return new PVariableAccessExpr(n);
    }

    private Vector arguments()
    {
	Vector v = new Vector();
	expect("(");
	while ( !is(")") )
	{
	    if ( v.size() > 0 )
	    {
		expect(",");
	    }
	    v.addElement(expression());
	}
	// The loop stops only on ')', so it is taken here without another check.
	p++;
	return v;
    }
}
