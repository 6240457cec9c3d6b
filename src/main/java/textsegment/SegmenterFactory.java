/*
 * Chooses by API level: 29 and above uses the TextPaint's text-run cursor, older versions ignore
 * the paint and use BreakIterator.
 */
package textsegment;

import android.os.Build;
import android.text.TextPaint;

public abstract class SegmenterFactory {
  public static final Segmenter create(final CharSequence text, final TextPaint paint) {
    if (Build.VERSION.SDK_INT >= 29) {
      return new TextRunSegments(text, paint);
    } else {
      return new BreakIteratorSegments(text);
    }
  }
}
