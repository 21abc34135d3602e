/*
 * A type as written in source: either a ready Type or a class name to look up, plus an array
 * dimension. resolveType fills in the Type lazily and wraps it in an array type. getType returns
 * null until then.
 */
package landatra.parser;

import landatra.lang.ArrayType;
import landatra.lang.ReferenceType;
import landatra.lang.Type;

/**
 * Represents a type. Either primitive or reference type.
 */
public class PType implements Cloneable
{

    private int dimension;
    private PName className;
    private Type type;
    protected int left = Integer.MIN_VALUE;

    public PType(Type type, int pos)
    {
	this.type = type;
	left = pos;
    }

    public PType(PName type)
    {
	className = type;
	left = type.getLeftPos();
	// Classifying the name as a type marks all of its qualifiers as packages.
	type.classify(PName.TYPE);
    }

    public PType(PName type,int dim)
    {
	className = type;
	dimension = dim;
    }

    Type resolveType(NameSpace namespace, PClass parent)
    {
	if ( type == null )
	{
	    type = resolve(namespace, parent, className);
	}
	// For example, a name that resolves to String, with dimension 2, yields String's
	// two-dimensional array type.
	if ( dimension > 0 )
	{
	    type = ArrayType.getType(type,dimension);
	}
	return type;
    }

    private static Type resolve(NameSpace space, PClass parent,
				PName name) 
    {
	// The class is looked up by the dotted form of the name.
	ReferenceType type = space.findClass(name.toString());
	if ( type == null ) {
	    throw new SemanticException("No class found:" + name);
	}
	
	return type;
    }

    Type getType()
    {
	return type;
    }
    
    void incDimension()   { dimension++; }
    void incDimension(int d){ dimension += d; }

    public void setLeftPos(int pos)
    {
	left = pos;
    }

    public int getLeftPos()
    {
	return left;
    }

    public String toString()
    {
	return type.toString();
    }
}
