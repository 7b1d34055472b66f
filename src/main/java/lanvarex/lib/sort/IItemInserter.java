/*
 * Receives sorted items in order, with separators between dependency layers.
 */
package lanvarex.lib.sort;

public interface IItemInserter<T extends IDepSortItem<T>> {
    
    void addItem(T item);
    
    void addSeparator();
    
}
