package landatra.io;

/**
 * This class contains static methods the user can call to read from
 * the keyboard.
 *
 * XXX: Not implemented yet
 **/
public class Input {

    /**
     * Reads an integer from the standard input.
     *
     * @return the value read
     **/
    public static int readInt() {
	// Returns 0 without consuming any input, so every call yields the same value.
	return 0;
    }

    /**
     * Reads a double from the standard input.
     *
     * @return the value read
     **/
    public static double readDouble() {
	return 0;
    }
}
