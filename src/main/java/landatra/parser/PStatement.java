package landatra.parser;

import java.io.PrintStream;

import landatra.FeatureNotImplementedException;
import landatra.lang.Return;
import landatra.theatre.Director;

/**
 * placeholder for class statements
 * in fact class statemetns are never implemented but we have empty statements
 */
public class PStatement extends PElement {
    private PLabel label;

    protected PStatement(int left, int right)
    {
	super(left,right);
    }

    public PStatement()
    {
    }
    
    /**
     * These constructors turn inner class and inner interface declarations into a
     * FeatureNotImplementedException.
     */
    public PStatement(PClass classStub)
	throws FeatureNotImplementedException
    {
	throw new FeatureNotImplementedException("Inner Classes");
    }

    public PStatement(PInterface classStub)
	throws FeatureNotImplementedException
    {
	throw new FeatureNotImplementedException("Inner interfaces");
    }

    /**
     * Each call returns a new instance, so labels set on one are not shared.
     */
    public static PStatement getEmptyStatement()
    {
	return new PStatement();
    }

    public void setLabel(PLabel label)
    {
	this.label = label;
    }

    /**
     * An empty statement has no children, so the visitor is not notified.
     */
    public void acceptVisitor(ProgramTreeVisitor v){}

    /**
     * Resolves the names the statement uses; an empty statement has none.
     */
    void resolve(NameSpace namespace, LocalVariableBundle lvb,
		 PClass target, boolean flag)
    {
    }

    void dump(PrintStream out, String indent)
    {
	out.println(indent + "Statement: " + this);
    }

    /**
     * Executing an empty statement only reports its position to the director.
     */
    void execute(Director s) throws Return
    {
	s.atStatement(this);
    }
    
    public String statementName(){
	return "empty statement";
    }
}
