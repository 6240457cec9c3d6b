/*
 * Filters a WordCursor's offsets so a start must sit on a non-whitespace character and an end must
 * follow one. Each method keeps stepping the cursor until an offset qualifies or the cursor
 * returns -1.
 */
package textsegment;

/**
 * Moves between the cursor's boundaries, skipping those that sit next to whitespace.
 */
public final class WhitespaceSegments implements Segmenter {
  private final CharSequence text;
  private final WordCursor cursor;

  public WhitespaceSegments(final CharSequence text, final WordCursor cursor) {
    this.text = text;
    this.cursor = cursor;
  }

  @Override
  public int nextStartBoundary(final int startOffset) {
    int offset = startOffset;
    final int length = this.text.length();

    while(true) {
      offset = this.cursor.nextOffset(offset);
      if (offset == -1) {
        return -1;
      } else if (offset == length) {
        return -1;
      } else if (Character.isWhitespace(this.text.charAt(offset))) {
        // continue
      } else {
        return offset;
      }
    }
  }

  @Override
  public int previousStartBoundary(final int startOffset) {
    int offset = startOffset;

    while(true) {
      offset = this.cursor.previousOffset(offset);
      if (offset == -1) {
        return -1;
      } else if (Character.isWhitespace(this.text.charAt(offset))) {
        // continue
      } else {
        return offset;
      }
    }
  }

  @Override
  public int nextEndBoundary(final int startOffset) {
    int offset = startOffset;

    while(true) {
      offset = this.cursor.nextOffset(offset);
      if (offset == -1) {
        // Tests the character before the offset: in "ab cd", if the cursor steps from 2 to 3 and
        // then 5, 3 is skipped because index 2 is a space, and 5 is returned.
        return -1;
      } else if (Character.isWhitespace(this.text.charAt(offset-1))) {
        // continue
      } else {
        return offset;
      }
    }
  }

  @Override
  public int previousEndBoundary(final int startOffset) {
    int offset = startOffset;

    while(true) {
      offset = this.cursor.previousOffset(offset);
      if (offset == -1) {
        return -1;
      } else if (offset == 0) {
        return -1;
      } else if (Character.isWhitespace(this.text.charAt(offset-1))) {
        // continue
      } else {
        return offset;
      }
    }
  }
}
