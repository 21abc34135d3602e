/*
 * Runs a Java source file named by the first argument and returns the process exit status. run
 * reads the text, parses it into classes and resolves them in two passes: all signatures and field
 * types first, then all initializers and bodies, so a class may refer to members declared later in
 * the file. It then runs every class's field declarations in order, builds a String[] from the
 * remaining arguments and invokes main of the first class that has one. Semantic errors are
 * printed with a source line where known, other exceptions by their toString, both with status 1.
 */
package landatra;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Vector;

import landatra.lang.ArrayInstance;
import landatra.lang.ArrayType;
import landatra.lang.MethodPointer;
import landatra.lang.Type;
import landatra.lang.Value;
import landatra.parser.NameSpace;
import landatra.parser.PClass;
import landatra.parser.Parser;
import landatra.parser.SemanticException;
import landatra.parser.error.NonexistentMethodException;
import landatra.theatre.Director;

/**
 * The start of landatra: java -jar landatra.jar Prog.java [args...]
 * reads the program, resolves it, runs its field declarations and
 * then main of the first class that declares one, under a Director.
 **/
public class Landatra {

    public static void main(String[] args) {
	System.exit(run(args));
    }

    /**
     * Runs the program; returns the exit status. An error is printed
     * as one line, with its line in the program where known.
     **/
    public static int run(String[] args) {
	if (args.length == 0) {
	    System.err.println("error: usage: java -jar landatra.jar Prog.java [args...]");
	    return 1;
	}
	// Declared outside the try so the SemanticException handler can turn a position into a line.
	Director director = null;
	try {
	    String source = new String(Files.readAllBytes(Paths.get(args[0])));
	    director = new Director(source);
	    Vector classes = new Parser(source).parse();
	    NameSpace namespace = new NameSpace(classes);
	    for (int i = 0; i < classes.size(); i++) {
		((PClass)classes.elementAt(i)).resolveType(namespace);
	    }
	    for (int i = 0; i < classes.size(); i++) {
		((PClass)classes.elementAt(i)).resolve(namespace);
	    }
	    for (int i = 0; i < classes.size(); i++) {
		((PClass)classes.elementAt(i)).execute(director);
	    }

	    ArrayType stringArray = ArrayType.getType(String[].class);
	    // args[0] is the source path, so the program sees only the arguments after it.
	    ArrayInstance words = new ArrayInstance(stringArray, args.length - 1);
	    for (int i = 1; i < args.length; i++) {
		words.setValueAt(i - 1, new Value(stringArray.getComponentType(), args[i]));
	    }
	    Type[] types = { stringArray };
	    MethodPointer main = null;
	    // Classes are tried in order and the first with a matching main wins; if none has one, the
	    // last lookup's exception is rethrown.
	    for (int i = 0; main == null; i++) {
		try {
		    main = ((PClass)classes.elementAt(i)).getType().getMethod("main", types);
		} catch (NonexistentMethodException e) {
		    if (i == classes.size() - 1) {
			throw e;
		    }
		}
	    }
	    // The receiver is null because main is static.
	    main.invoke(null, new Value[] { new Value(stringArray, words) }, null, director);
	    return 0;
	} catch (SemanticException e) {
	    // A negative position means none is known, and no line is printed.
	    int pos = e.getPosition();
	    System.err.println("error: " + (pos < 0 ? "" : "line " + director.lineOf(pos) + ": ") +
			       e.getMessage());
	} catch (Exception e) {
	    System.err.println("error: " + e);
	}
	return 1;
    }
}
