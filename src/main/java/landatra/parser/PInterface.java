package landatra.parser;

/**
 * An interface declared inside a method, which the PStatement
 * constructor reports as not implemented.
 */
public class PInterface {
}
