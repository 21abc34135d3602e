/*
 * Maps class names to types. The program's own classes are checked first, then classes found by
 * Class.forName with each prefix in turn.
 */
package landatra.parser;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import landatra.lang.ReferenceType;
import landatra.lang.Type;

/**
 * The classes a program can name: its own first, then compiled classes
 * by the name as written, then in java.lang.
 */
public class NameSpace {
    final static String[] prefixes = { "", "java.lang." };

    private Hashtable classes = new Hashtable();

    public NameSpace(Vector program)
    {
	Enumeration e = program.elements();
	while ( e.hasMoreElements() )
	{
	    PClass c = (PClass)e.nextElement();
	    // A later class with the same name replaces an earlier one.
	    classes.put(c.getName(), c);
	}
    }

    /**
     * Returns null when no class has the name.
     */
    public ReferenceType findClass(String name)
    {
	PClass c = (PClass)classes.get(name);
	if ( c != null )
	{
	    return c.getType();
	}
	// The empty prefix comes first, so a full name such as java.util.Vector works, and a short one
	// such as String falls through to java.lang.
	for ( int i = 0; i < prefixes.length; i++ )
	{
	    try
	    {
		return (ReferenceType)Type.getTypeByClass(
		    Class.forName(prefixes[i] + name));
	    }
	    catch ( ClassNotFoundException e )
	    {
	    }
	}
	return null;
    }
}
