/*
 * Runs whole programs end to end. run writes the program to a temporary file and passes its path
 * and any further words as arguments to Landatra.run. It feeds the input text as standard input
 * while capturing standard output and error. Each test then checks the exit status and either the
 * lines the run printed or its single error line. The swapped System streams are put back in a
 * finally block because they are shared by the whole process.
 */
package landatra;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Test;

import landatra.io.Input;

/**
 * Programs run through Landatra's own start, with numbers on standard
 * input.
 **/
public class LandatraTest {

    /**
     * The last run's exit code and error text, read by the tests after run returns.
     */
    private int status;
    private String err;

    /**
     * Runs the program with the input and words; returns what it told.
     **/
    private String run(String program, String input, String... words) throws Exception {
	File f = File.createTempFile("Prog", ".java");
	f.deleteOnExit();
	Files.write(f.toPath(), program.getBytes());
	// args[0] is the program file and the words follow it as the program's own arguments, so 'u',
	// 'v' gives args.length 2.
	String[] args = new String[words.length + 1];
	args[0] = f.getPath();
	System.arraycopy(words, 0, args, 1, words.length);
	InputStream in = System.in;
	PrintStream out = System.out, errs = System.err;
	ByteArrayOutputStream o = new ByteArrayOutputStream(), e = new ByteArrayOutputStream();
	System.setIn(new ByteArrayInputStream(input.getBytes()));
	System.setOut(new PrintStream(o));
	System.setErr(new PrintStream(e));
	try {
	    status = Landatra.run(args);
	} finally {
	    System.setIn(in);
	    System.setOut(out);
	    System.setErr(errs);
	}
	err = e.toString();
	return o.toString();
    }

    @Test
    public void aRunTellsTheValuesItComputes() throws Exception {
	// With input 5, next increments its parameter to 6, wide widens 5 through long to 5.0, and e,
	// never assigned, reads as false.
	String told = run("public class T {\n"
			  + "  static int next(int n) { n++; return n; }\n"
			  + "  static double wide(long n) { return n; }\n"
			  + "  public static void main(String[] args) {\n"
			  + "    int a = landatra.io.Input.readInt();\n"
			  + "    int b = next(a);\n"
			  + "    double c = wide(a);\n"
			  + "    int d = -a;\n"
			  + "    boolean e;\n"
			  + "    boolean f = !e;\n"
			  + "    int g = ~a;\n"
			  + "  }\n"
			  + "}\n", "5\n");
	assertEquals(0, status);
	assertTrue(told.contains("line 6: int b = next(a);"));
	assertTrue(told.contains("n++: n = 6"));
	assertTrue(told.contains("next returned 6"));
	assertTrue(told.contains("wide returned 5.0"));
	assertTrue(told.contains("-(5) = -5"));
	assertTrue(told.contains("!(false) = true"));
	// ~5 is -6 in two's complement.
	assertTrue(told.contains("~(5) = -6"));
    }

    @Test
    public void fieldsArgumentsAndNewObjects() throws Exception {
	String told = run("class F {\n"
			  + "  static int count;\n"
			  + "  static int start = landatra.io.Input.readInt();\n"
			  + "  static java.awt.Point p = new java.awt.Point(start, start);\n"
			  + "  public static void main(String[] args) {\n"
			  + "    long big = Long.MAX_VALUE;\n"
			  + "    int n = args.length;\n"
			  + "    int x = p.x;\n"
			  + "    count++;\n"
			  + "    F.count++;\n"
			  + "  }\n"
			  + "}\n", "4\n", "u", "v");
	assertEquals(0, status);
	// Field initializers run in source order before main, and the first output is count's
	// declaration with its value line indented two spaces.
	assertTrue(told.startsWith("line 2: static int count;\n  count = 0\n"));
	assertTrue(told.contains("start = 4"));
	assertTrue(told.contains("big = 9223372036854775807"));
	assertTrue(told.contains("n = 2"));
	assertTrue(told.contains("x = 4"));
	// count is incremented twice, once plainly and once through F.count, so the second increment
	// tells 2.
	assertTrue(told.contains("count++: count = 2"));
    }

    @Test
    public void errorsAreOneLineAndStatusOne() throws Exception {
	String[][] cases = {
	    { "", "int a", "line 5: Syntax error: ';' expected, found '}'" },
	    { "", "Foo x;", "line 4: No class found:Foo" },
	    { "", "y++;", "line 4: No variable or field y in A" },
	    { "", "g(args);", "line 4: No method g(java.lang.String[])" },
	    { "", "new java.awt.Point(args);", "line 4: No constructor(java.lang.String[])" },
	    { "", "int b = args.length.x;", "line 4: A value of type int has no fields: args.length.x" },
	    { "int f;", "int b = A.f;", "line 4: Non-static field in a static context: A.f" },
	    { "int f;", "int b = f;", "line 4: Non-static field in a static context: f" },
	    { "", "int b = landatra.io.Input.readInt();",
	      "java.lang.RuntimeException: java.lang.NumberFormatException: For input string: \"x\"" },
	    { "static static int f;", "", "line 2: Modifier declared twice: static" },
	    { "public private int f;", "", "line 2: Conflicting modifiers: public, private" },
	    { "", "class B { }", "line 4: Not implemented: Inner Classes" },
	    { "", "interface I { }", "line 4: Not implemented: Inner interfaces" },
	    { "static A a;", "String.valueOf(a);",
	      "line 4: Not implemented: Mixing your own classes with compiled classes." },
	    { "", "new A();", "line 4: Not implemented: Objects of your own classes." },
	};
	// The input is always 'x', so only the readInt case fails at run time, and that message
	// carries no line.
	for (int i = 0; i < cases.length; i++) {
	    run("class A {\n" + cases[i][0] + "\nstatic void main(String[] args) {\n"
		+ cases[i][1] + "\n}\n}\n", "x\n");
	    assertEquals(1, status);
	    // An error is one 'error: ' line on standard error with status 1.
	    assertEquals("error: " + cases[i][2], err.trim());
	}
    }

    @Test
    public void inputReadsLinesInOrder() {
	InputStream in = System.in;
	// The second line has spaces around 4.5, which readDouble still accepts; each read takes the
	// next line.
	System.setIn(new ByteArrayInputStream("3\n 4.5 \n".getBytes()));
	try {
	    assertEquals(3, Input.readInt());
	    assertEquals(4.5, Input.readDouble(), 0);
	} finally {
	    System.setIn(in);
	}
    }
}
