/*
 * Supplies character-boundary steps from a java.text.BreakIterator for SegmentFinderBase to turn
 * into start and end boundaries.
 */
package textsegment;

import java.text.BreakIterator;

public final class BreakIteratorSegments extends SegmentFinderBase {
  private final CharSequence text;
  private final BreakIterator iterator; // stateful

  public BreakIteratorSegments(final CharSequence text) {
    this.text = text;
    final BreakIterator iterator = BreakIterator.getCharacterInstance(); // breaks between characters
    iterator.setText(text.toString());
    this.iterator = iterator;
  }

  @Override
  public int following(final int offset) {
    final BreakIterator iterator = this.iterator;
    // Moves the shared iterator and returns BreakIterator.DONE (-1) when no boundary follows; an
    // offset outside the text throws IllegalArgumentException.
    return iterator.following(offset);
  }

  @Override
  public int preceding(final int offset) {
    final BreakIterator iterator = this.iterator;
    return iterator.preceding(offset);
  }
}
