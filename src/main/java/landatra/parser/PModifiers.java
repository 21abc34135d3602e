/*
 * Collects the modifiers of one declaration as the parser reports them. A repeated modifier or a
 * second access modifier throws SemanticException. The access modifier is stored as one code,
 * PACKAGE when none is given. The other modifiers are boolean flags. Each setModifier call also
 * widens the source span that getLeftPos reports. toString prints the access keyword first, then
 * the other flags in code order.
 */
package landatra.parser;

/**
 * Represents variable modifiers. Currently only limited set of them
 * are recognized.
 */
public class PModifiers {
    final public static int PACKAGE      = 0;
    final public static int PRIVATE      = 1;
    final public static int PROTECTED    = 2;
    final public static int PUBLIC       = 3;
    final public static int STATIC       = 4;

    final public static int ABSTRACT     = 5;
    final public static int FINAL        = 6;
    final public static int NATIVE       = 7;
    final public static int SYNCHRONIZED = 8;
    final public static int TRANSIENT    = 9;
    final public static int VOLATILE     = 10;

    /**
     * Indexed by modifier code and used in error messages and toString; entry 0 is null because
     * package access has no keyword.
     */
    final public static String[] modifierName =
    {
	null,
	"private",
	"protected",
	"public",
	"static",
	"abstract",
	"final",
	"native",
	"synchronized",
	"transient",
	"volatile"
    };

    protected int access = PACKAGE;
    /**
     * One flag per code from STATIC to VOLATILE, stored at index code minus STATIC, which gives
     * seven slots.
     */
    protected boolean[] modifier = new boolean[7];
    // slot 0 is the access modifier, the rest follow the other modifiers
    protected int[] mLeft = new int[8];
    /**
     * Both start at the extremes so the first setModifier call replaces them; with no modifiers,
     * getLeftPos returns Integer.MAX_VALUE.
     */
    protected int left = Integer.MAX_VALUE;
    protected int right = Integer.MIN_VALUE;

    public PModifiers()
	throws SemanticException
    {
    }

    public PModifiers(int modifierType, int l, int r)
	throws SemanticException
    {
	setModifier(modifierType, l, r);
    }

    public PModifiers(Integer modifierType, int l, int r)
	throws SemanticException
    {
	setModifier(modifierType.intValue(), l, r);
    }

    public void setModifier(Integer modifierType, int l, int r)
	throws SemanticException
    {
	setModifier(modifierType.intValue(),l,r);
    }

    public void setModifier(int modifierType, int l, int r)
	throws SemanticException
    {
	
	// Codes below STATIC are access modifiers, which exclude each other. A second one is either a
	// duplicate or a conflict; for example, private then public throws "Conflicting modifiers:
	// private, public".
	if ( modifierType < STATIC )
	{
	    if ( access != PACKAGE)
	    {
		if ( access == modifierType )
		{
		    throw new SemanticException(
			"Modifier declared twice: " +  
			modifierName[modifierType]
			);
		}
		throw new SemanticException(
		    "Conflicting modifiers: " +
		    modifierName[access] + ", " +
		    modifierName[modifierType]
		    );
	    }
	    access = modifierType;
	    mLeft[0] = l;
	}
	else
	{
	    // Maps the code to a flag index; for example, FINAL (6) becomes flag 2 and its position
	    // goes into mLeft[3].
	    modifierType -= STATIC;
	    mLeft[modifierType+1] = l;
	    if ( modifier[modifierType] )
	    {
		throw new SemanticException(
		    "Modifier declared twice: " +
		    modifierName[modifierType+STATIC]);
	    }
	    modifier[modifierType] = true;
	}
	if ( left > l )
	{
	    left = l;
	}
	if ( right < r )
	{
	    right = r;
	}
    }

    public boolean hasModifier(int modifierID)
    {
	// An access code is compared with the single stored access, so hasModifier(PACKAGE) is true
	// exactly when no access modifier was given.
	if ( modifierID < STATIC )
	{
	    if ( access != modifierID )
	    {
		return false;
	    }
	    return true;
	}
	return modifier[modifierID-STATIC];
    }


    public int getAccessModifier()
    {
	return access;
    }

    public String toString()
    {
	StringBuffer b = new StringBuffer();
	String sep = "";
	// PACKAGE has no keyword to print.
	if ( access > PACKAGE )
	{
	    b.append(modifierName[access]);
	    sep = " ";
	}
	// Flags are printed in code order, not source order, so "final public static" prints as
	// "public static final".
	for ( int i = 0; i < modifier.length; i++ )
	{
	    if ( modifier[i] ) 
	    {
		b.append(sep);
		b.append(modifierName[i+STATIC]);
		sep = " ";
	    }
	}
	return b.toString();
    }

    public int getLeftPos()
    {
	return left;
    }
}
