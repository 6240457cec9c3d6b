/*
 * Renders text as a PDF417 barcode BitMatrix with ZXing's encoder. encode rejects other formats,
 * copies any hints onto a fresh encoder and calls encodeMatrix. encodeMatrix generates the symbol,
 * turns it to match the requested box's orientation and scales it by the largest whole factor that
 * fits. buildMatrix then copies the modules into a BitMatrix with the margin on every side.
 */
package jalritor;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.pdf417.encoder.Compaction;
import com.google.zxing.pdf417.encoder.Dimensions;
import com.google.zxing.pdf417.encoder.PDF417;

import java.nio.charset.Charset;
import java.util.Map;

public final class PDF417Writer implements Writer {

  /**
   * default white space (margin) around the code
   */
  private static final int WHITE_SPACE = 30;

  /**
   * default error correction level
   */
  private static final int DEFAULT_ERROR_CORRECTION_LEVEL = 2;

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) throws WriterException {
    // Null hints means defaults: a margin of 30 and error correction level 2.
    return encode(contents, format, width, height, null);
  }

  @Override
  public BitMatrix encode(String contents, BarcodeFormat format, int width, int height,
                          Map hints) throws WriterException {

    if (format != BarcodeFormat.PDF_417) {
      throw new IllegalArgumentException("Can only encode PDF_417, but got " + format);
    }

    // A new encoder per call keeps one call's hint settings out of the next.
    PDF417 encoder = new PDF417();
    int margin = WHITE_SPACE;
    int errorCorrectionLevel = DEFAULT_ERROR_CORRECTION_LEVEL;

    if (hints != null) {
      if (hints.containsKey(EncodeHintType.PDF417_COMPACT)) {
        // Hint values go through toString, so Boolean.TRUE and the string "true" both enable it;
        // any other text turns it off.
        encoder.setCompact(Boolean.valueOf(hints.get(EncodeHintType.PDF417_COMPACT).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_COMPACTION)) {
        encoder.setCompaction(Compaction.valueOf(hints.get(EncodeHintType.PDF417_COMPACTION).toString()));
      }
      if (hints.containsKey(EncodeHintType.PDF417_DIMENSIONS)) {
        Dimensions dimensions = (Dimensions) hints.get(EncodeHintType.PDF417_DIMENSIONS);
        encoder.setDimensions(dimensions.getMaxCols(), dimensions.getMinCols(), dimensions.getMaxRows(), dimensions.getMinRows());
      }
      if (hints.containsKey(EncodeHintType.MARGIN)) {
        // Margin and error-correction hints accept any value whose text parses as an int; other
        // text throws NumberFormatException.
        margin = Integer.parseInt(hints.get(EncodeHintType.MARGIN).toString());
      }
      if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
        errorCorrectionLevel = Integer.parseInt(hints.get(EncodeHintType.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
        Charset encoding = Charset.forName(hints.get(EncodeHintType.CHARACTER_SET).toString());
        encoder.setEncoding(encoding);
      }
    }
    return encodeMatrix(encoder, contents, errorCorrectionLevel, width, height, margin);
  }

  private static BitMatrix encodeMatrix(
      PDF417 encoder,
      String contents,
      int errorCorrectionLevel,
      int width,
      int height,
      int margin) throws WriterException {
    encoder.generateBarcodeLogic(contents, errorCorrectionLevel);
    // Base render: every module 1 unit wide and every row 4 units tall.
    byte[][] originalScale = encoder.getBarcodeMatrix().getScaledMatrix(1, 4);
    byte[][] rotatedScale = null;
    // Rotates when the requested box and the symbol differ in orientation. With width 200 and
    // height 400 the box is tall, and a matrix 100 wide by 20 high is wide, so true != false and
    // the matrix is turned.
    boolean rotated = height > width != originalScale[0].length < originalScale.length;
    if (rotated) {
      originalScale = rotateMatrix(originalScale);
      rotated = true;
    }

    // Integer division: a 250 by 90 box around a 100 by 20 matrix gives scaleX 2 and scaleY 4, so
    // scale 2; a box smaller than the matrix gives 0, and the unscaled matrix is returned, larger
    // than requested.
    int scaleX = width / originalScale[0].length;
    int scaleY = height / originalScale.length;

    int scale = Math.min(scaleX, scaleY);

    if (scale > 1) {
      // Re-renders at the fitted scale (scale 3 gives getScaledMatrix(3, 12)), then rotates the same way as the
      // base matrix.
      rotatedScale = encoder.getBarcodeMatrix().getScaledMatrix(scale, scale << 2);
      if (rotated) {
        rotatedScale = rotateMatrix(rotatedScale);
      }
      return buildMatrix(rotatedScale, margin);
    }
    return buildMatrix(originalScale, margin);
  }

  private static BitMatrix buildMatrix(byte[][] inputMatrix, int margin) {
    BitMatrix result = new BitMatrix(inputMatrix[0].length + margin * 2, inputMatrix.length + margin * 2);
    result.clear();

    // Rows are written from the bottom up, so input row 0 lands on the lowest row inside the
    // margin; with 20 rows and margin 30 the height is 80, row 0 goes to y 49 and row 19 to y 30.
    int top = result.getHeight() - margin - 1 /*index starts from zero*/;

    for (int y = 0; y < inputMatrix.length; y++) {
      byte[] inputMatrixY = inputMatrix[y];
      for (int x = 0; x < inputMatrix[0].length; x++) {
        // Zero is white in the bytematrix
        if (inputMatrixY[x] == 1) {
          result.set(x + margin, top);
        }
      }
      top--;
    }
    return result;
  }

  private static byte[][] rotateMatrix(byte[][] matrix) {
    byte[][] rotatedScale = new byte[matrix[0].length][matrix.length];
    for (int y = 0; y < matrix.length; y++) {
      // reverse input index
      final int xr = matrix.length - y - 1;
      for (int x = 0; x < matrix[0].length; x++) {
        // Cell (y, x) moves to (x, rows - 1 - y), a quarter turn clockwise; in a 2-row input, cell
        // (0, 0) lands at (0, 1).
        rotatedScale[x][xr] = matrix[y][x];
      }
    }
    return rotatedScale;
  }
}
