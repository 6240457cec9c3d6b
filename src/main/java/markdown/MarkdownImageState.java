/*
 * Image size state: it reads width, height and Density, and writes the size as one long value.
 */
package markdown;

import androidx.compose.ui.unit.Density;

/**
 * Хэрэглэж байгаа зурагны хэмжээг хадгална.
 *
 */
public interface MarkdownImageState {
  public long getHeight();

  public void setSize(long size);

  public Density getDensity();

  public long getWidth();
}
