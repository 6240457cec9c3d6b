/*
 * Wraps java.util.regex results: findNext searches from a start index and matchEntire needs the
 * whole input to match, each returning a RegexMatchImpl over the matcher and input, or null when
 * nothing matches. rangeOf and rangeOfGroup turn a match's start and end offsets into a range
 * through AbstractRange.until.
 */
package app.text;

import calendar.ranges.AbstractRange;
import ranges.Range;

import java.util.regex.MatchResult;
import java.util.regex.Matcher;

public abstract class RegexUtils {
    private static final RegexMatch findAt(Matcher matcher, int startIndex, CharSequence charSequence) {
        // Matcher.find(int) resets the matcher before searching, so no earlier search state
        // carries over.
        if (!matcher.find(startIndex)) {
            return null;
        }
        return new RegexMatchImpl(matcher, charSequence);
    }

    private static final RegexMatch matchAll(Matcher matcher, CharSequence charSequence) {
        if (!matcher.matches()) {
            return null;
        }
        return new RegexMatchImpl(matcher, charSequence);
    }

    private static final Range toRange(MatchResult matchResult) {
        // Matcher end() is one past the last matched character, so a match of abc at offset 2
        // gives start 2 and end 5.
        return AbstractRange.until(matchResult.start(), matchResult.end());
    }

    private static final Range toGroupRange(MatchResult matchResult, int groupIndex) {
        // For a group that took no part in the match, start and end both return -1.
        return AbstractRange.until(matchResult.start(groupIndex), matchResult.end(groupIndex));
    }

    public static final RegexMatch findNext(Matcher matcher, int startIndex, CharSequence charSequence) {
        return findAt(matcher, startIndex, charSequence);
    }

    public static final RegexMatch matchEntire(Matcher matcher, CharSequence charSequence) {
        return matchAll(matcher, charSequence);
    }

    public static final Range rangeOf(MatchResult matchResult) {
        return toRange(matchResult);
    }

    public static final Range rangeOfGroup(MatchResult matchResult, int groupIndex) {
        return toGroupRange(matchResult, groupIndex);
    }
}
