package textsegment;

/**
 * Derives start and end boundaries from following and preceding, which must return -1 when no
 * boundary exists. Example: with boundaries 0, 3 and 5, nextStartBoundary(3) is -1 because 5 has
 * no successor.
 */
public abstract class SegmentFinderBase implements Segmenter {
  public abstract int following(final int offset);
  public abstract int preceding(final int offset);

  @Override
  public int nextStartBoundary(final int offset) {
    // a boundary only counts as a start when another boundary follows it

    final int following = following(offset);
    if (following == -1) { // reached end of text
      return -1;
    }
    final int nextFollowing = following(following);
    if (nextFollowing == -1) { // reached end of text
      return -1;
    }
    return following;
  }

  @Override
  public int previousStartBoundary(final int offset) {
    return preceding(offset);
  }

  @Override
  public int nextEndBoundary(final int offset) {
    return following(offset);
  }

  @Override
  public int previousEndBoundary(final int offset) {
    // a boundary only counts as an end when another boundary precedes it

    final int preceding = preceding(offset);
    if (preceding == -1) { // reached start of text
      return -1;
    }
    final int prevPreceding = preceding(preceding);
    if (prevPreceding == -1) { // reached start of text
      return -1;
    }
    return preceding;
  }
}
