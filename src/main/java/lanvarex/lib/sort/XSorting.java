/*
 * Thrown by DependencySort when any item raised an error during sorting.
 */
package lanvarex.lib.sort;

public class XSorting extends Exception {
    
    public XSorting() {
        super();
    }
    
    public XSorting(String msg) {
        super(msg);
    }
    
}
