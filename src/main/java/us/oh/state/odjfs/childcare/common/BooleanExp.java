/*
 * A one-method predicate over any object; ALL accepts every input and NONE rejects every input.
 */
package us.oh.state.odjfs.childcare.common;

public interface BooleanExp {
    boolean test(Object obj);
    BooleanExp ALL =
       new BooleanExp() {
          public boolean test(Object ignored) { return true; }
       };
    BooleanExp NONE =
        new BooleanExp() {
           public boolean test(Object ignored) { return false; }
        };
}
