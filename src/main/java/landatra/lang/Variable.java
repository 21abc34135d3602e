/*
 * Holds a named variable whose value assign replaces; array elements are Variables too, through
 * VariableInArray.
 */
package landatra.lang;

/**
 * A variable of the animated program: its name and the value it holds.
 **/
public class Variable {

    private String name;
    private Value value;

    public Variable(String name, Value value) {
	this.name = name;
	this.value = value;
    }

    public String getName() {
	return name;
    }

    public Value getValue() {
	return value;
    }

    public void assign(Value value) {
	this.value = value;
    }
}
