/*
 * An array element variable, named after its array's type and holding null at first.
 */
package landatra.lang;

/**
 * One element of an array instance.
 **/
public class VariableInArray extends Variable {

    public VariableInArray(ArrayInstance array) {
	super(array.getType() + " element", null);
    }
}
