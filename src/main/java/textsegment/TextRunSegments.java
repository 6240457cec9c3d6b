/*
 * Supplies caret steps from TextPaint.getTextRunCursor over the whole text, for SegmentFinderBase
 * to build boundaries from.
 */
package textsegment;

import android.graphics.Paint;
import android.text.TextPaint;

public final class TextRunSegments extends SegmentFinderBase {
  private final CharSequence text;
  private final TextPaint paint;

  public TextRunSegments(final CharSequence text, final TextPaint paint) {
    this.text = text;
    this.paint = paint;
  }

  @Override
  public int following(final int offset) {
    final int end = this.text.length();
    // Direction is fixed to left-to-right; CURSOR_AFTER and CURSOR_BEFORE pick the step direction,
    // and the call gives -1 when no valid position exists.
    final boolean isRtl = false;
    return this.paint.getTextRunCursor(this.text, 0, end, isRtl, offset, Paint.CURSOR_AFTER);
  }

  @Override
  public int preceding(final int offset) {
    final int end = this.text.length();
    final boolean isRtl = false;
    return this.paint.getTextRunCursor(this.text, 0, end, isRtl, offset, Paint.CURSOR_BEFORE);
  }
}
