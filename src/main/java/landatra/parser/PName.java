/*
 * Holds a dotted name as a chain of identifier nodes. Each node is the rightmost part of its name:
 * prev points to the qualifier on its left, and tail to the leftmost node. addIdentifier extends a
 * name to the right by returning a new head and leaves the receiver as that head's qualifier.
 * classify works from left to right to decide whether each prefix is a package, a type or an
 * expression, and records the result for getClassification.
 */
package landatra.parser;

/**
 * Represents a name in the program text. It may be a field name or a
 * method name.
 */
public class PName {

    public static final int AMBIGUOUS = 0;
    public static final int TYPE = 1;
    public static final int EXPRESSION = 2;
    public static final int METHOD = 3;
    public static final int PACKAGE = 4;

    private String name;
    private int left;
    private int right;
    private PName prev;
    private PName tail;
    private int classification;

    public PName(String name, int l, int r)
    {
	this.name = name;
	left = l;
	right = r;
	this.tail = this;
    }

    public String getHead()
    {
	return name;
    }

    public PName  addIdentifier(String name, int l, int r)
    {
	PName head = new PName(name, l, r);
	head.prev = this;
	// All nodes share the leftmost node as tail, so getLeftPos covers the whole dotted name.
	head.tail = tail;
	return head;
    }
    
    public boolean isQualified()
    {
	if ( prev == null )
	{
	    return false;
	}
	return true;
    }

    public String toString()
    {
	// this saves nasty concatenations and such
	int len = name.length();
	// Builds the string in two passes: first sum each qualifier's length plus one for its dot,
	// then fill the array from right to left. For a.bc: tlen is 2, "bc" goes at 2, the dot at 1
	// and "a" at 0.
	int tlen = 0;
	for ( PName n = prev; n != null; n = n.prev )
	{
	    tlen += n.name.length() + 1;
	}

	char[] array = new char[tlen + len];

	name.getChars(0, len, array, tlen);
	for ( PName n = prev; n != null; n = n.prev )
	{
	    tlen--;
	    array[tlen] = '.';
	    int count =  n.name.length();
	    tlen -= count;
	    n.name.getChars(0, count, array, tlen);
	}

	return new String(array);
    }

    public int getLeftPos()
    {
	return tail.left;
    }

    public int getRightPos()
    {
	return right;
    }

    public int getClassification()
    {
	return classification;
    }

    public int classify(NameSpace ns, PClass pc)
    {
	// A simple name is first tried as a field of the class, then as a class in the namespace;
	// otherwise it is taken as a package prefix.
	if ( prev == null )
	{
	    if ( pc.getField(name) != null )
	    {
		classification = EXPRESSION;
		return EXPRESSION;
	    }
	    if ( ns.findClass(name) != null )
	    {
		classification = TYPE;
		return TYPE;
	    }
	    classification = PACKAGE;
	    return PACKAGE;
	}

	// A name after a type or an expression is a field access; after a package, the full dotted
	// name is looked up as a class.
	int result = prev.classify(ns, pc);
	switch( result )
	{
	case TYPE:
	case EXPRESSION:
	    classification = EXPRESSION;
	    return EXPRESSION;
	case PACKAGE:
	    if ( ns.findClass(toString()) != null )
	    {
		classification = TYPE;
		return TYPE;
	    }
	    classification = PACKAGE;
	    return PACKAGE;
	default:
	    throw new RuntimeException("Blaah.");
	}
    }

    public void classify(int ctype)
    {
	classification = ctype;
	// Classifying a name as a type or a package makes every qualifier to its left a package.
	switch ( ctype )
	{
	case TYPE:
	    if ( prev != null )
	    {
		prev.classify(PACKAGE);
	    }
	    break;
	case PACKAGE:
	    if ( prev != null )
	    {
		prev.classify(PACKAGE);
	    }
	    break;
	}
    }

    public PName getLeftHand()
    {
	return prev;
    }

    public static void main(String[] args)
    {
	PName name = new PName("aapo",1,2);
	for ( int i = 0; i < args.length; i++ )
	{
	    name = name.addIdentifier(args[i],1,2);
	}
	System.out.println(name.toString());
    }
}
