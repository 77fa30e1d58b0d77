/*
 * Checks ListImpl's query, placement, null-handling and sorting methods on small lists. Queries
 * take BooleanExp, ObjectExp or AccuExp callbacks and return new values without touching the list.
 * Placement methods find their anchor by equality and return false when it is missing.
 */
package us.oh.state.odjfs.childcare.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;

import org.junit.Test;

public class ListImplTest {

    static ListImpl<String> list(String... items) {
        return new ListImpl<String>(Arrays.asList(items));
    }

    static final BooleanExp STARTS_WITH_A = new BooleanExp() {
        public boolean test(Object obj) {
            return ((String) obj).startsWith("a");
        }
    };

    /**
     * select and reject return new ListImpl lists, and collect leaves out elements mapped to null.
     * iterate folds from the starting value, here counting two. On an empty list forAll is true
     * and exists is false. containsOne with no candidates is false, and concat gives an empty
     * string.
     */
    @Test
    public void queriesLeaveTheListUnchanged() {
        ListImpl<String> items = list("ab", "b", "ac", "b");
        assertEquals(Arrays.asList("ab", "ac"), items.select(STARTS_WITH_A));
        assertEquals(Arrays.asList("b", "b"), items.reject(STARTS_WITH_A));
        assertTrue(items.select(STARTS_WITH_A) instanceof ListImpl);
        assertEquals(4, items.size());
        assertEquals(Arrays.asList("AB", "AC"), items.collect(new ObjectExp<String>() {
            public String get(Object obj) {
                return STARTS_WITH_A.test(obj) ? ((String) obj).toUpperCase() : null;
            }
        }));
        assertEquals(Integer.valueOf(2), items.iterate(Integer.valueOf(0), new AccuExp() {
            public Object accu(Object accu, Object elem) {
                return STARTS_WITH_A.test(elem) ? Integer.valueOf((Integer) accu + 1) : accu;
            }
        }));
        assertFalse(items.forAll(STARTS_WITH_A));
        assertTrue(items.exists(STARTS_WITH_A));
        assertTrue(list().forAll(BooleanExp.NONE));
        assertFalse(list().exists(BooleanExp.ALL));
        assertEquals(2, items.count("b"));
        assertTrue(items.containsOne(Arrays.asList("x", "ac")));
        assertFalse(items.containsOne(Collections.<String>emptyList()));
        assertEquals("ab, b, ac, b", items.concat(", "));
        assertEquals("", list().concat(", "));
    }

    @Test
    public void itemsArePlacedAndMovedByTheirNeighbours() {
        ListImpl<String> items = list("b", "c");
        assertTrue(items.addFirst("a"));
        assertTrue(items.addLast("e"));
        assertTrue(items.addBefore("e", "d"));
        assertFalse(items.addBefore("x", "y"));
        // A null anchor means the end of the list.
        assertTrue(items.addBefore(null, "f"));
        assertEquals(Arrays.asList("a", "b", "c", "d", "e", "f"), items);
        assertTrue(items.addAllBefore("a", Arrays.asList("0", "1")));
        assertFalse(items.addAllBefore("x", Arrays.asList("2")));
        assertEquals("0 1 a b c d e f", items.concat(" "));

        // moveBefore(anchor, item) moves the item just before the anchor. It returns false when
        // nothing would change or either element is missing; "a" already precedes "b". Tracing: a
        // b c d with ("d","a") gives b c a d, then ("b","d") gives d b c a.
        ListImpl<String> moving = list("a", "b", "c", "d");
        assertFalse(moving.moveBefore("b", "a"));
        assertFalse(moving.moveBefore("a", "a"));
        assertFalse(moving.moveBefore("a", "x"));
        assertTrue(moving.moveBefore("d", "a"));
        assertEquals(Arrays.asList("b", "c", "a", "d"), moving);
        assertTrue(moving.moveBefore("b", "d"));
        assertEquals(Arrays.asList("d", "b", "c", "a"), moving);
        // With a null anchor the given items go to the end in their given order.
        assertTrue(moving.moveAllBefore(null, Arrays.asList("d", "b")));
        assertEquals(Arrays.asList("c", "a", "d", "b"), moving);
        assertFalse(moving.moveAllBefore(null, null));
    }

    /**
     * Single nulls are refused: add returns false, add at an index is ignored, and set keeps the
     * old element while returning it. addAll skips nulls and reports whether anything was added. A
     * ListImpl filled with addAllWithoutCheckingValidity keeps its null, and addAll from it keeps
     * that null too.
     */
    @Test
    public void nullsAreRejectedExceptFromAMany() {
        ListImpl<String> items = list("a", "b");
        assertFalse(items.add(null));
        items.add(0, null);
        assertEquals("a", items.set(0, null));
        assertEquals(Arrays.asList("a", "b"), items);
        assertTrue(items.addAll(1, Arrays.asList("x", null, "y")));
        assertEquals(Arrays.asList("a", "x", "y", "b"), items);
        assertFalse(items.addAll(0, Arrays.<String>asList((String) null)));
        assertFalse(items.addAll(0, null));
        ListImpl<String> many = new ListImpl<String>();
        many.addAllWithoutCheckingValidity(0, Arrays.asList("m", null));
        assertTrue(items.addAll(1, many));
        assertEquals(Arrays.asList("a", "m", null, "x", "y", "b"), items);
    }

    /**
     * sort() compares the text of mixed elements and is stable, so Integer 1 stays ahead of the
     * string "1" it ties with.
     */
    @Test
    public void sortOrdersByTextAndKeepsTiesInPlace() {
        ListImpl<Object> items = new ListImpl<Object>(Arrays.<Object>asList("c", Integer.valueOf(1), "a", new StringBuilder("b"), "1"));
        items.sort();
        assertEquals("1 1 a b c", items.concat(" "));
        assertEquals(Integer.valueOf(1), items.get(0));
        assertEquals("1", items.get(1));
        ListImpl<String> words = list("bb", "a", "ccc");
        words.sort(new Comparator<String>() {
            public int compare(String s1, String s2) {
                return s2.length() - s1.length();
            }
        });
        assertEquals(Arrays.asList("ccc", "bb", "a"), words);
    }
}
