/*
 * Abstract class adding no members to RangeBase.
 */
package calendar.ranges;

public abstract class AbstractRange extends RangeBase {
}
