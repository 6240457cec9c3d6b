package textsegment;

/**
 * Finds the boundaries of the text segments (words, graphemes) around an offset. Each method
 * returns -1 when there is no such boundary.
 */
public interface Segmenter {
  int previousStartBoundary(int offset);

  int previousEndBoundary(int offset);

  int nextStartBoundary(int offset);

  int nextEndBoundary(int offset);
}
