package us.oh.state.odjfs.childcare.common;

/**
 * select and reject return new lists from cloneEmpty and leave this list unchanged. For one
 * predicate, together they split the elements.
 */
public interface List<T> extends Sequence<T> {
    /**
     * Extract a list of those elements from this list
     * that satisfy the given expression.
     *
     * @param exp an expression evaluating to true or false
     * @return a list of matching elements
     */
    public List<T> select(BooleanExp exp);

    /**
     * Extract a list of those elements from this list
     * that do not satisfy the given expression.
     *
     * @param exp an expression evaluating to true or false
     * @return a list of nonmatching elements
     */
    public List<T> reject(BooleanExp exp);
}
