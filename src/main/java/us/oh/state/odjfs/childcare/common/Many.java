package us.oh.state.odjfs.childcare.common;

import java.io.Serializable;
import java.util.Collection;
import java.util.Vector;

/**
 * A collection with functional queries. In SequenceImpl, forAll is true and exists false on an
 * empty collection, count calls equals on each stored element, and cloneEmpty fixes the type
 * returned by select, reject and collect. cloneDeep always throws CloneNotSupportedException
 * there. Being Serializable, an instance serializes only if its elements do.
 */
public interface Many<T> extends Collection<T>, Serializable {
    /**
     * Accumulate a collection of elements into a result value.
     * The binary operator exp is set up to do an aggregation of the
     * individual elements with an "accumulator" value.  Each time an
     * element is presented to exp, the operator plus the contents of
     * the accumulator are used to calculate a new value to be used for the
     * accumulator.  The final value of the accumulator is returned as the
     * value of iterate.
     * <p>
     * The following example returns the number of even numbers in a collection:
     * <br>
     * EvenNumberCount isn't really an operator but you get the idea.
     * coll.iterate(new Integer(0), EvenNumberCount);
     *
     * @param initialValue the initial value to begin the iteration
     * @param exp the expression that is used to calculate the accumulation
     * @return the result Object of the iteration
     */
   public Object iterate(Object initialValue, AccuExp exp);

   /**
    * See if all members of the current Many match the given expression.
    *
    * @param exp a BooleanExp that tests an object for an attribute that is either true or false
    * @return whether all fellow members returned true for the aspect tested for by exp
    */
   public boolean forAll(BooleanExp exp);

   /**
    * See whether any members of this collection match the given expression.
    *
    * @param exp a BooleanExp that will test the collection for a boolean attribute
    * @return whether at least one member returned true to the test
    */
   public boolean exists(BooleanExp exp);

   /**
    * Count the number of elements in the collection equal to the
    * given Object.
    *
    * @param elem the object to count elements referencing
    * @return the number of references to elem stored in the collection
    */
   public int count(Object elem);

   /**
    * Get the contents of this collection in a Vector.
    *
    * @return a Vector containing the elements in the Many,
    *  in the same order that iterating the many will return them.
    */
   public Vector<T>  getVector();

   /**
    * @return the expected class of members added to this Many instance.
    * Return Object if any type is allowed.
    */
   public Class<Object> getElementClass();

   /**
    * containsOne is an extra boolean operator
    * that will tell if <u>any</u> elements from the
    * passed "other" Collection are found in the source Many.
    * <br>
    * containsAll can be used to test for containment
    * of the "entire" set that is passed with the other Collection.
    * <br>
    * containsOne, is a little less restrictive.  It allows us to determine
    * that at least one member did belong.
    * @param other the elements to look for
    * @return true if any/some of the members of the other Collection are found in the Many, false
    * otherwise...
    *
    */
   public boolean containsOne(Collection<T> other);

   /**
    * Return an empty Many of the same type as the current Many
    * This is so that select and reject create the proper classes
    * of Manys, and some subclasses of Many can properly stipulate
    * their chosen collection type.
    */
   public Many<T> cloneEmpty();

   /**
    * Clone the Many into a new Many.
    *
    * Performs a deep clone, returning an equivalent copy of the source.
    * To successfully clone the Many, the elements contained in
    * the collection must be "Cloneable".  Alternatively, the elements
    * may be "clonable" in some other way, so the collection implements
    * the duplication. This could be accomplished with some form of a "cloner"
    * static method for an object, in the case of singular elements that are
    * not Cloneable.
    * @throws CloneNotSupportedException, if the collected elements are not Cloneable.
    *
    * @return and equivalent copy of the source Many.
    */
   public Many<T> cloneDeep()
       throws CloneNotSupportedException;

}
