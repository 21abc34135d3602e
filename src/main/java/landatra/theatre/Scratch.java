package landatra.theatre;

/**
 * The place where the director works an expression out. The text
 * theatre keeps nothing in it.
 **/
public class Scratch {
}
