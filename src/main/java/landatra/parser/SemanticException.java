/*
 * An unchecked error carrying a message and an offset that stays -1 until some caller supplies
 * one. Parser.parse and the error subclasses supply it, and whichever does so first decides the
 * offset.
 */
package landatra.parser;

/**
 * An error in the animated program, found while it is read or resolved.
 **/
public class SemanticException extends RuntimeException {

    /**
     * The character offset in the source where the error lies, or -1
     * while unknown.
     **/
    private int position = -1;

    public SemanticException(String message) {
	super(message);
    }

    /**
     * Only the first position given is kept: it is the one nearest to
     * the error.
     **/
    public void setPosition(int position) {
	if (this.position < 0) {
	    this.position = position;
	}
    }

    public int getPosition() {
	return position;
    }
}
