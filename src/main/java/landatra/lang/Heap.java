package landatra.lang;

import java.util.Hashtable;

/**
 * Manages all instances of objects on the heap.
 **/
public class Heap {

    /**
     * References to objects identified by a identifying number
     * (the hash).
     **/
    private Hashtable ht;

}
