package us.oh.state.odjfs.childcare.common;

import java.util.Collection;
import java.util.Comparator;

/**
 * An ordered Many. The before-based add and move methods locate before with indexOf, so the first
 * equal element is used. A before that is not in the list makes them return false. The no-argument
 * sort compares toString values, so elements must be non-null.
 */
public interface Sequence<T> extends java.util.List<T>, Many<T> {

    /**
     * Concatenate selected attributes of elements in a list and separate 'em
     * with a given sep.
     *
     * @param sep glue for the elements
     * @return concatenated list attributes
     */
    public java.lang.String concat(String sep);

    /**
     * Collect selected attributes of elements in a list and place 'em
     * in a list.
     *
     * @param exp the object extractor
     * @return extracted fields
     */
    public java.util.List<T> collect(ObjectExp<T> exp);

    /**
     * Add an item before another in a Sequence.
     * If "before" is <code> null</code>,
     * it is taken to be the end of the Sequence.
     *
     * @param before object to insert before
     * @param elem the new object
     * @return true if successful
     */
    public boolean addBefore(T before, T elem);

    /**
     * Add multiple items before another in a Sequence.
     * If "before" is <code> null</code>,
     * it is taken to be the end of the Sequence.
     *
     * @param before object to insert before
     * @param c the new objects
     * @return true if successful
     */
    public boolean addAllBefore(T before, Collection<T> c);

    /**
     * Move an item before another in a Sequence.
     * If "before" is <code> null</code>, the item is moved to the end of 
     * the list.  The object must already be an item in the Sequence.
     *
     * @param before object to insert before
     * @param elem the new object
     * @return true if successful
     */
    public boolean moveBefore(T before, T elem);

    /**
     * Move multiple items before another in a Sequence.
     * If "before" is <code> null</code>, the items are moved to the end of 
     * the list.  The objects must already be items in the Sequence.
     *
     * @param before object to insert before
     * @param c the new objects
     * @return true if successful
     */
    public boolean moveAllBefore(T before, Collection<T> c);

    /**
     * Sort the List according to the appropriate comparison method.
     */
    public void sort();

    /**
     * Sort the List according to the passed-in Comparator.
     */
    public void sort(Comparator c);
}
