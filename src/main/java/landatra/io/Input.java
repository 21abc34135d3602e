package landatra.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * This class contains static methods the user can call to read from
 * the keyboard.
 **/
public class Input {

    /**
     * One reader for all calls, so lines typed ahead are kept; a new
     * one only when the standard input itself is replaced.
     **/
    private static InputStream source;
    private static BufferedReader reader;

    /**
     * Reads the next line typed, trimmed.
     **/
    private static String readLine() {
	try {
	    if (source != System.in) {
		source = System.in;
		reader = new BufferedReader(new InputStreamReader(source));
	    }
	    return reader.readLine().trim();
	} catch (IOException e) {
	    throw new RuntimeException(e.toString());
	}
    }

    /**
     * Reads an integer from the standard input.
     *
     * @return the value read
     **/
    public static int readInt() {
	return Integer.parseInt(readLine());
    }

    /**
     * Reads a double from the standard input.
     *
     * @return the value read
     **/
    public static double readDouble() {
	return Double.parseDouble(readLine());
    }
}
