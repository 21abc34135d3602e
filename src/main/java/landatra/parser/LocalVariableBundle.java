package landatra.parser;

import java.util.Hashtable;

/**
 * The local variables a method can see at a point of its body, by
 * name: its parameters and the locals declared so far.
 */
public class LocalVariableBundle extends Hashtable {
}
