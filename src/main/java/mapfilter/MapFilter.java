/*
 * Predicate that decides whether a map of string tags satisfies some condition.
 */
package mapfilter;

import java.util.Map;

public interface MapFilter {
	boolean matches(Map<String, String> tags);
}
