/*
 * Looks up a string by key, returning the given default value as fallback.
 */
package app.registry;

public interface StringResolver {
	String getString(String key, String defaultValue);
}
