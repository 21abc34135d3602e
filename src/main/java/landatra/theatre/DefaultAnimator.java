/*
 * Keeps one method and the argument values it will be called with, both fixed at construction;
 * animate ignores the director and returns what invokeStatic gives for those values.
 */
package landatra.theatre;

import landatra.lang.ForeignMethodPointer;
import landatra.lang.Value;

/**
 * The animator of a compiled method that has no script of its own:
 * it calls the method by reflection.
 **/
public class DefaultAnimator implements Animator {

    private ForeignMethodPointer method;
    private Value[] parameters;

    public DefaultAnimator(ForeignMethodPointer method, Value[] parameters) {
	this.method = method;
	this.parameters = parameters;
    }

    public Value animate(Director d) {
	return method.invokeStatic(parameters);
    }
}
