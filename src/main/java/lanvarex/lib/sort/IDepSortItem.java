/*
 * An item that DependencySort places after the items getDependent returns.
 */
package lanvarex.lib.sort;

import java.util.List;

public interface IDepSortItem<T> {
    
    String getName() throws Exception;
    
    List<T> getDependent() throws Exception;
    
}
