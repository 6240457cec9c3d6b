/*
 * Adapts a Segmenter to Android's SegmentFinder through a single shared instance.
 */
package textsegment;

import android.text.SegmentFinder;

public final class SegmentFinderProvider {
  public static final SegmentFinderProvider instance = new SegmentFinderProvider();

  private SegmentFinderProvider() { }

  public final SegmentFinder create(final Segmenter segmenter) {
    // Each call returns a new wrapper whose four methods pass the offset on unchanged and return
    // the segmenter's answer as is, so -1 results pass straight through.
    return new SegmentFinder() {
      @Override
      public int nextEndBoundary(int offset) {
        return segmenter.nextEndBoundary(offset);
      }

      @Override
      public int nextStartBoundary(int offset) {
        return segmenter.nextStartBoundary(offset);
      }

      @Override
      public int previousEndBoundary(int offset) {
        return segmenter.previousEndBoundary(offset);
      }

      @Override
      public int previousStartBoundary(int offset) {
        return segmenter.previousStartBoundary(offset);
      }
    };
  }
}
