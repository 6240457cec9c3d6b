/*
 * Finds the next or previous caret stop through a WordCursor: it first checks whether the adjacent
 * offset is a word start or end, then asks for a word boundary or a plain boundary to match, and
 * returns the input offset when the cursor answers -1.
 */
package textsegment;

public abstract class CursorUtils {
  public static final int nextWordBoundary(final WordCursor wordCursor, final int offset) {
    // The check uses the offset after the caret, but the lookup below starts again from the caret
    // itself.
    final int wordStart = wordCursor.nextOffset(offset);
    final boolean isFollowingWordStart = wordCursor.isWordStart(wordStart);

    // falls back to the given offset when no boundary is found
    if (isFollowingWordStart) {
      int next = wordCursor.followingWordBoundary(offset);
      if (next == -1) {
        return offset;
      }
      return next;
    } else {
      int next = wordCursor.followingBoundary(offset);
      if (next == -1) {
        return offset;
      }
      return next;
    }
  }

  public static final int previousWordBoundary(final WordCursor wordCursor, final int offset) {
    final int wordEnd = wordCursor.previousOffset(offset);
    final boolean isPrecedingWordEnd = wordCursor.isWordEnd(wordEnd);

    // falls back to the given offset when no boundary is found
    if (isPrecedingWordEnd) {
      final int previous = wordCursor.precedingWordBoundary(offset);
      if (previous == -1) {
        return offset;
      }
      return previous;
    } else {
      final int previous = wordCursor.precedingBoundary(offset);
      if (previous == -1) {
        return offset;
      }
      return previous;
    }
  }
}
