/*
 * Extracts a value of type T from any object, as collect uses it.
 */
package us.oh.state.odjfs.childcare.common;

public interface ObjectExp<T> {
   public T get(Object obj);
}
