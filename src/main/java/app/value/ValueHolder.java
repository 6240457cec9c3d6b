/*
 * Supplies a single String value through getValue.
 */
package app.value;

public interface ValueHolder {
    String getValue();
}
