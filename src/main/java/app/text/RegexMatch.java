package app.text;

import ranges.Range;

import java.util.List;

public interface RegexMatch {
    List getGroups();

    MatchGroups getGroupCollection();

    Range getRange();

    String getValue();

    /**
     * Moves from this match to the following one in the same input.
     */
    RegexMatch next();
}
