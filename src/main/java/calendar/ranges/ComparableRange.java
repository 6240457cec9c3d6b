/*
 * Extends LayerPair with a two-value ordering test, redeclaring contains and isEmpty.
 */
package calendar.ranges;

public interface ComparableRange extends LayerPair {
    @Override
    boolean contains(Comparable value);

    boolean lessThanOrEquals(Comparable t, Comparable t2);

    @Override
    boolean isEmpty();
}
