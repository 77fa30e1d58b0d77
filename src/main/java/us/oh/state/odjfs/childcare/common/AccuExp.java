/*
 * Folds one element into an accumulator and returns the new accumulator value.
 */
package us.oh.state.odjfs.childcare.common;

public interface AccuExp {
   Object accu(Object accu, Object elem);
}
