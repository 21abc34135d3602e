/* The example for landatra: type a whole number, then a decimal one. */
public class Demo {
    static int count;
    static long biggest = Long.MAX_VALUE;

    public static void main(String[] args) {
        int a = landatra.io.Input.readInt();
        double d = landatra.io.Input.readDouble();
        // more is args.length plus one: with no arguments, next(0) gives 1.
        final int words = args.length, more = next(words);
        int b = next(a);
        double e = next(d);
        // For Integer.MIN_VALUE the negation overflows back to itself and Math.abs leaves it
        // negative before widening to long.
        long f = Math.abs(-(a));
        // forDigit gives '0' to '9' then 'a' to 'z' for 0 to 35, so 1 gives '1', which c++ turns
        // into '2' and code into 50.
        char c = Character.forDigit(more, Character.MAX_RADIX);
        c++;
        int code = +c;
        boolean done;
        boolean again = !done;
        int bits = ~a;
        b--;
        --b;
        ++count;
        Demo.count++;
        java.awt.Point p = new java.awt.Point(a, b);
        int x = p.x;
        new java.awt.Point(x, x);
        ;
        show(e);
        end: return;
    }

    static int next(int n) {
        n++;
        return n;
    }

    static double next(double n) {
        return Math.floor(-n);
    }

    static void show(double n) {
        long whole = Math.round(n);
        return;
    }
}
