/*
 * A concrete list built on SequenceImpl that refuses null elements through isValid. It filters
 * itself into new ListImpl instances by predicate. addAll inserts at an index, copying a Many
 * source in bulk and checking each element of any other source.
 */
package us.oh.state.odjfs.childcare.common;

import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class ListImpl<T> extends SequenceImpl<T> implements List<T> {
    private static final long serialVersionUID = 1L;

    public ListImpl() {}

    public ListImpl(Collection<T> base) {
    	this.addAll(base);
    }

    public boolean addAll(int ind, Collection<? extends T> o) {
        boolean altered = false;
        // A Many source goes in through one bulk insert that bypasses isValid.
        boolean noTypeCheckNeeded = o instanceof Many<?>;

        // A null source adds nothing and returns false.
        if (o == null)
            return altered;

        ensureCapacity(size() + o.size());
        if (noTypeCheckNeeded)
            altered = addAllWithoutCheckingValidity(ind, o);
        else {
            for (T elem : o) {
                // ind advances only for accepted elements, so rejected ones leave no gap. For
                // example, inserting [a, null, b] at index 2 puts a at 2 and b at 3.
                if (addAtPosition(ind, elem)) {
                    altered = true;
                    ind++;
                }
            }

        }
        return altered;
    }

    public List<T> select(BooleanExp pred) {
        // cloneEmpty decides the result type, so a subclass that overrides it gets its own type
        // back.
        List<T> result = (List<T>)cloneEmpty();
        for (Iterator<T> it = iterator(); it.hasNext();) {
            T elem = it.next();
            if (pred.test(elem))
                result.add(elem);
        }
        return result;
    }

    public List<T> reject(BooleanExp pred) {
        List<T> result = (List<T>)cloneEmpty();
        for (Iterator<T> it = iterator(); it.hasNext();) {
            T elem = it.next();
            if (!pred.test(elem))
                result.add(elem);
        }
        return result;
    }

    public Vector<T> getVector() {
        return new Vector<T>(this);
    }

    public Many<T> cloneEmpty() {
        return new ListImpl<T>();
    }

    /**
     * Adds a null check on top of SequenceImpl's type test.
     */
    protected boolean isValid(Object elem) {
        return super.isValid(elem) && elem != null;
    }
}
