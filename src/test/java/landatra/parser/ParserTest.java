/*
 * Checks two parser pieces alone: PName.main prints a dotted name ending in its arguments, and
 * PModifiers refuses a repeated or conflicting modifier.
 */
package landatra.parser;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Names and modifiers as the parser builds them.
 */
public class ParserTest {

    @Test
    public void pNameMainPrintsTheDottedName() {
	PrintStream out = System.out;
	ByteArrayOutputStream b = new ByteArrayOutputStream();
	System.setOut(new PrintStream(b));
	try {
	    PName.main(new String[] { "b", "c" });
	} finally {
	    System.setOut(out);
	}
	assertEquals("aapo.b.c", b.toString().trim());
    }

    private static String error(int first, int second) {
	try {
	    // Sets the first modifier at offsets 0 to 5 and the second at 7 to 12; a null result means
	    // the pair was accepted, as public with static is.
	    new PModifiers(first, 0, 5).setModifier(second, 7, 12);
	    return null;
	} catch (SemanticException e) {
	    return e.getMessage();
	}
    }

    @Test
    public void modifiersMayNeitherRepeatNorConflict() {
	assertEquals("Modifier declared twice: static", error(PModifiers.STATIC, PModifiers.STATIC));
	assertEquals("Modifier declared twice: public", error(PModifiers.PUBLIC, PModifiers.PUBLIC));
	assertEquals("Conflicting modifiers: public, private", error(PModifiers.PUBLIC, PModifiers.PRIVATE));
	assertNull(error(PModifiers.PUBLIC, PModifiers.STATIC));
    }
}
