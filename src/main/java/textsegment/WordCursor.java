package textsegment;

/**
 * Walks the word boundaries of a text. Offsets are char indices; -1 means there is no such
 * boundary.
 */
public interface WordCursor {
  int nextOffset(int offset);

  int previousOffset(int offset);

  boolean isWordStart(int offset);

  boolean isWordEnd(int offset);

  int followingWordBoundary(int offset);

  int precedingWordBoundary(int offset);

  int followingBoundary(int offset);

  int precedingBoundary(int offset);
}
