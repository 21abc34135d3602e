/*
 * Given the director running the program, animate produces the call's value.
 */
package landatra.theatre;

import landatra.lang.Value;

/**
 * Animates one call of a compiled method and returns its result.
 **/
public interface Animator {

    public Value animate(Director d);
}
