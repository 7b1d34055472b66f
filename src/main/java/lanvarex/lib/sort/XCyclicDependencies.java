package lanvarex.lib.sort;

/**
 * Thrown when a set of items have mutual dependencies that don't have a valid
 * solution for sorting.
 *
 */
public class XCyclicDependencies extends Exception {
    
    /**
     * Thrown by DependencySort.sort when some items could never be placed.
     */
    public XCyclicDependencies() {
        super();
    }
    
    public XCyclicDependencies(String msg) {
        super(msg);
    }
    
}
