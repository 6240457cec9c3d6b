package app.text;

import java.util.Collection;

public interface MatchGroups extends Collection, Ti.a_2 {
    /**
     * Groups are looked up by position.
     */
    MatchGroup get(int index);
}
