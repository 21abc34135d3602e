/*
 * Base of every program tree node, holding its left and right source offsets and a link to its
 * parent. The enclosing node sets the parent when it is built or filled, for example through
 * setParents over a vector of children, so lookups through the parent work only after that.
 * acceptVisitor lets a visitor walk the tree.
 */
package landatra.parser;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A node of the program tree: its place in the source and its parent.
 * Positions are character offsets, the right one inclusive.
 */
public abstract class PElement {
    private int left;
    private int right;
    /**
     * Null until the enclosing node sets it.
     */
    private PElement parent;

    public PElement()
    {
    }

    public PElement(int left, int right)
    {
	this.left = left;
	this.right = right;
    }

    public int getLeftPos()
    {
	return left;
    }

    public int getRightPos()
    {
	return right;
    }

    public void setLeftPos(int pos)
    {
	left = pos;
    }

    public void setRightPos(int pos)
    {
	right = pos;
    }

    public PElement getParent()
    {
	return parent;
    }

    public void setParent(PElement parent)
    {
	this.parent = parent;
    }

    /**
     * Makes this the parent of every element of the vector.
     */
    protected void setParents(Vector elements)
    {
	Enumeration e = elements.elements();
	while ( e.hasMoreElements() )
	{
	    ((PElement)e.nextElement()).setParent(this);
	}
    }

    public abstract void acceptVisitor(ProgramTreeVisitor v);
}
