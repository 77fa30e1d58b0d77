package us.oh.state.odjfs.childcare.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Vector;

/**
 * An ordered collection of any type of objects.
 * 
 * @param <T> the element type
 */

public abstract class SequenceImpl<T> extends ArrayList<T> implements
	Sequence<T> {
    private static final long serialVersionUID = 1L;

    /**
     * Tests if an object may be added to this sequence.
     */
    protected boolean isValid(Object elem) {
	return isValidType(elem);
    }

    /**
     * Tests the type of an object; any type is accepted here.
     */
    protected boolean isValidType(Object elem) {
	return true;

    }

    public Class<Object> getElementClass() {
	return Object.class;
    }

    /**
     * All single-element adds go through here. A rejected element returns false and leaves the
     * list unchanged.
     */
    protected boolean addAtPosition(int idx, T elem) {
	boolean ret = isValid(elem);

	if (ret)
	    super.add(idx, elem);

	return ret;
    }

    // adds the element without validating it
    protected boolean addWithoutCheckingValidity(int idx, T elem) {
	super.add(idx, elem);
	return true;
    }

    /**
     * Used for Many arguments, where isValid is never consulted, so nulls are inserted.
     */
    protected boolean addAllWithoutCheckingValidity(int ind,
	    Collection<? extends T> c) {
	return super.addAll(ind, c);
    }

    /**
     * Returns nothing, so a rejected element is dropped without notice.
     */
    public void add(int idx, Object elem) {
	addAtPosition(idx, (T) elem);
    }

    public boolean add(Object elem) {
	return addAtPosition(this.size(), (T) elem);
    }

    public boolean addFirst(T elem) {
	return addAtPosition(0, elem);
    }

    public boolean addLast(T elem) {
	return addAtPosition(this.size(), elem);
    }

    /**
     * Delegates to addAll(int, Collection), so an override there controls validation for both
     * forms.
     */
    public boolean addAll(Collection c) {
	return addAll(this.size(), c);
    }

    /**
     * Replaces an element if isValid accepts it. ArrayList's sort moves elements without calling
     * set, so sorting never passes through this check.
     */
    public T set(int ind, Object elem) {
	// The old element is returned even when the new one is rejected and nothing changes.
	T ret = get(ind);
	if (isValid(elem))
	    super.set(ind, (T) elem);
	return ret;
    }

    /**
     * An empty list gives "". For example, [a, b, c] with ", " gives "a, b, c". A null element
     * throws.
     */
    public String concat(String sep) {
	String preSep = "";
	StringBuffer result = new StringBuffer();
	for (Iterator<T> it = this.iterator(); it.hasNext();) {
	    T elem = it.next();
	    result.append(preSep).append(elem.toString());
	    preSep = sep;
	}
	return result.toString();
    }

    /**
     * Folds in list order, and an empty list returns initial. Example: starting at 0 and adding 1
     * per even element, [1, 2, 3, 4] gives 2.
     */
    public Object iterate(Object initial, AccuExp exp) {
	Object result = initial;
	for (Iterator<T> it = this.iterator(); it.hasNext();) {
	    T elem = it.next();
	    result = exp.accu(result, elem);
	}
	return result;
    }

    /**
     * Results go through add and isValid, so values rejected there (null in ListImpl) are left out
     * and the result can be shorter.
     */
    public List<T> collect(ObjectExp<T> exp) {
	List<T> result = (List<T>) cloneEmpty();
	for (Iterator<T> it = this.iterator(); it.hasNext();) {
	    T elem = it.next();
	    result.add(exp.get(elem));
	}
	return result;
    }

    /**
     * True on an empty list. Stops at the first element that fails.
     */
    public boolean forAll(BooleanExp exp) {
	for (Iterator<T> it = this.iterator(); it.hasNext();) {
	    T elem = it.next();
	    if (!exp.test(elem))
		return false;
	}
	return true;
    }

    /**
     * False on an empty list. Stops at the first match.
     */
    public boolean exists(BooleanExp exp) {
	for (Iterator<T> it = this.iterator(); it.hasNext();) {
	    T elem = it.next();
	    if (exp.test(elem))
		return true;
	}
	return false;
    }

    /**
     * Membership is decided by coll.contains. An empty coll gives false.
     */
    public boolean containsOne(final Collection coll) {
	return exists(new BooleanExp() {
	    public boolean test(Object obj) {
		return coll.contains(obj);
	    }
	}
	);
    }

    /**
     * Calls equals on each stored element, so a stored null throws.
     */
    public int count(Object elem) {
	int result = 0;
	for (Iterator<T> it = this.iterator(); it.hasNext();) {
	    T test = it.next();
	    if (test.equals(elem))
		result++;
	}
	return result;
    }

    public boolean addBefore(Object before, Object elem) {
	// A before that is absent gives -1, and the call returns false without inserting.
	int idx = (before == null) ? this.size() : indexOf(before);
	if (idx < 0) {
	    return false;
	} else {
	    return addAtPosition(idx, (T) elem);
	}
    }

    public boolean addAllBefore(Object before, Collection elems) {
	int idx = (before == null) ? this.size() : indexOf(before);
	if (idx < 0) {
	    return false;
	} else {
	    return addAll(idx, elems);
	}
    }

    public boolean moveBefore(Object before, Object elem) {
	int destPos = (before == null) ? this.size() : indexOf(before);
	int origPos = indexOf(elem);
	// Moving to the current slot or the one just after is a no-op and returns false, as is an
	// absent element or before.
	if (0 <= origPos && 0 <= destPos && origPos != destPos
		&& origPos + 1 != destPos) {
	    remove(origPos);
	    // Removing origPos shifts later positions down by one, hence destPos - 1. Example:
	    // moveBefore(d, a) on [a, b, c, d] inserts at 3 - 1 = 2, giving [b, c, a, d].
	    addAtPosition((origPos < destPos ? destPos - 1
		    : destPos), (T) elem);
	    return true;
	} else {
	    return false;
	}
    }

    /**
     * Moves one element at a time in the collection's order, recomputing before's position each
     * time. Returns true if any element moved, and a null collection returns false.
     */
    public boolean moveAllBefore(Object before, Collection elems) {
	boolean result = false;
	if (elems == null)
	    return result;
	for (Iterator<T> it = elems.iterator(); it.hasNext();) {
	    T elem = it.next();
	    result |= moveBefore(before, elem);
	}
	return result;
    }

    public Vector<T> getVector() {
	return new Vector<T>(this);
    }

    /**
     * Sort the Sequence according to the natural order
     * defined by the element's implementation of .toString().
     * <br>
     * The modification is accomplished in place, meaning that
     * each element is transplanted from one slot in the collection to another.
     */
    public void sort() {
	super.sort(
	// might want to tread lightly with toString
	// it's a little (more than I like) nasty to do
	// a bunch of calls to toString when you may
	// have a "lot of elements expensive to compute"
	// all of which could be "dense strings" under
	// various circumstances
		new Comparator<T>() {
		    public int compare(T o1, T o2) {
			// Elements with equal strings keep their relative order, since ArrayList's sort is
			// stable. A null element throws.
			return o1.toString().compareTo(o2.toString());
		    }
		}
		);
    }

    /**
     * Sorts the List using the Comparator passed in.
     * Takes the given comparator and uses it to Sort the Sequence.
     * <br>
     * The modification is accomplished in place, meaning that
     * each element is transplanted from one slot in the collection to another.
     */
    public void sort(Comparator c) {
	super.sort(c);
    }

    public Many<T> cloneDeep() throws CloneNotSupportedException {
	// Always throws, whatever the element type.
	throw new CloneNotSupportedException(
		"Collected elements are not Cloneable");
    }
}
