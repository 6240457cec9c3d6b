/*
 * Abstract base for ValueHolder that adds no members of its own.
 */
package app.value;

public abstract class AbstractValueHolder implements ValueHolder {
}
