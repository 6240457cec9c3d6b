/*
 * Read-only padding for Markdown layout: floats for indents, bullet spacing, top and bottom, and
 * PaddingValues for the code, start, end and quote areas, the quote padding being absolute.
 */
package markdown;

import androidx.compose.foundation.layout.PaddingValues;

/**
 * Stores all padding values used in the Markdown UI.
 */
public interface MarkdownPadding {
  public float getBlockquoteIndent();

  public float getBulletSpacing();

  public float getListIndent();

  public PaddingValues getCodePadding();

  public PaddingValues getStartPadding();

  public PaddingValues getEndPadding();

  public PaddingValues.Absolute getQuotePadding();

  public float getBottom();

  public float getTop();
}
