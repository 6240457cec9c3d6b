/*
 * One regex match: its text, its range, its groups as a list or collection, and next for the
 * following match.
 */
package app.text;

import kotlin.ranges.IntRange;

import java.util.List;

public interface RegexMatch {
    List getGroups();

    MatchGroups getGroupCollection();

    IntRange getRange();

    String getValue();

    RegexMatch next();
}
