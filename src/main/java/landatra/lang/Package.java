package landatra.lang;

/**
 * Groups together any number of types
 **/
public class Package {
}
