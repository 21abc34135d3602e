/*
 * Carries a return statement's result up to PMethod.execute as a thrown exception, which ends the
 * method's statement loop.
 */
package landatra.lang;

import landatra.parser.PReturn;

/**
 * Thrown by a return statement to end its method. It carries the
 * value returned, or the bare return statement.
 **/
public class Return extends Exception {

    private Value value;
    private PReturn statement;

    public Return(Value value) {
	this.value = value;
    }

    public Return(PReturn statement) {
	this.statement = statement;
    }

    /**
     * The value returned; null after a bare return.
     **/
    public Value getValue() {
	return value;
    }
}
