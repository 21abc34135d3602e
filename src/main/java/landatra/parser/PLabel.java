/*
 * Holds a statement label's name, which toString returns as it is.
 */
package landatra.parser;

/**
 * The label of a statement: name: statement
 */
public class PLabel {
    private String name;

    public PLabel(String name)
    {
	this.name = name;
    }

    public String toString()
    {
	return name;
    }
}
