/*
 * Places items in layers by their in-list dependencies and passes them to an inserter. The first
 * layer holds items with no dependency in the input list. Each later pass takes items whose
 * in-list dependencies are all placed, and a separator comes before it. Dependencies outside the
 * list are ignored. Errors from getDependent or addItem are printed and sorting goes on. At the
 * end XSorting is thrown if any error occurred, otherwise XCyclicDependencies if some item stayed
 * unplaced.
 */
package lanvarex.lib.sort;

import java.util.ArrayList;
import java.util.List;

import lanvarex.lib.misc.IOutputListener;
import lanvarex.lib.misc.NullOutputListener;

public class DependencySort<T extends IDepSortItem<T>> {

    public DependencySort(IOutputListener errorListener) {
        // A null listener is replaced so that later error printing never needs a null check.
        if (errorListener == null) {
            _stderr = new NullOutputListener();
        } else {
            _stderr = errorListener;
        }
    }
    
    public void sort(List<T> itemsToSort,
                     IItemInserter<T> inserter)
                             throws XCyclicDependencies, XSorting {
        
        List<T> sorted = new ArrayList<>();
        // The working copy is shrunk as items are placed, while the dependency checks keep using
        // the caller's full list.
        List<T> items = new ArrayList<>(itemsToSort);
        boolean error = false;
        for (T item : items) {
            try {
                List<T> deps = item.getDependent();
                boolean add = true;
                for (T d : deps) {
                    if (itemsToSort.contains(d)) {
                        add = false;
                        break;
                    }
                }
                if (add) {
                    // The item counts as placed even if addItem then throws.
                    sorted.add(item);
                    inserter.addItem(item);
                }
            } catch(Throwable ex) {
                _stderr.println(ex.toString());
                error = true;
            }
        }
        items.removeAll(sorted);
        List<T> added = new ArrayList<>();
        boolean finished = false;
        // Example: if B depends on A and C depends on B, the first layer is A, then B, then C, and
        // a pass that adds nothing ends the loop.
        while (!finished) {
            finished = true;
            for (T item : items) {
                try {
                    List<T> deps = item.getDependent();
                    boolean add = true;
                    for (T d : deps) {
                        if (itemsToSort.contains(d)
                                && !sorted.contains(d)) {
                            add = false;
                            break;
                        }
                    }
                    if (add) {
                        finished = false;
                        added.add(item);
                    }
                } catch(Exception ex) {
                    _stderr.println(ex.toString());
                    error = true;
                }
            }
            // A separator is written only before a non-empty later layer.
            if (added.size() > 0) {
                inserter.addSeparator();
                // As in the first layer, a failing insert is reported and the rest go on.
                for (T m : added) {
                    try {
                        inserter.addItem(m);
                    } catch(Throwable ex) {
                        _stderr.println(ex.toString());
                        error = true;
                    }
                }
            }
            items.removeAll(added);
            // Items join sorted only after the whole pass, so an item that depends on another item
            // of the same pass waits for the next pass.
            sorted.addAll(added);
            added.clear();
        }
        // Errors are reported before the cycle check. An item whose getDependent failed stays
        // unplaced, so it would also fail that count.
        if (error) {
            throw new XSorting("Exception caught when sorting.");
        }
        if (itemsToSort.size() != sorted.size()) {
            throw new XCyclicDependencies("Cyclic dependencies detected");
        }
    }
    
    private final IOutputListener _stderr;

}
