/*
 * Turns a non-empty string into a Data Matrix barcode bitmap using ZXing's encoder parts. encode
 * validates its input and reads the optional shape and size hints. It then runs, in fixed order:
 * high-level encoding, symbol lookup by encoded length, ECC200 error correction and bit placement.
 * buildSymbol wraps the placed bits in solid and alternating borders for each region, and
 * scaleMatrix enlarges the result by a whole-number factor.
 */
package barcode.datamatrix;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Dimension;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.datamatrix.encoder.DefaultPlacement;
import com.google.zxing.datamatrix.encoder.ErrorCorrection;
import com.google.zxing.datamatrix.encoder.HighLevelEncoder;
import com.google.zxing.datamatrix.encoder.SymbolInfo;
import com.google.zxing.datamatrix.encoder.SymbolShapeHint;

import com.google.zxing.qrcode.encoder.ByteMatrix;

import java.util.Map;

public final class DataMatrixWriter implements Writer {
   // Centers the symbol in the requested size, or returns it unscaled when it does not fit
   private static BitMatrix scaleMatrix(ByteMatrix bitMatrix, int width, int height) {
      int inputWidth = bitMatrix.getWidth();
      int inputHeight = bitMatrix.getHeight();
      int maxWidth = Math.max(width, inputWidth);
      int maxHeight = Math.max(height, inputHeight);
      // This is the largest whole factor that fits both axes. For example, a 10x10 symbol
      // requested at 35x25 gives min(3, 2) = 2 and offsets 7 and 2.
      int scale = Math.min(maxWidth / inputWidth, maxHeight / inputHeight);
      int xOffset = (maxWidth - inputWidth * scale) / 2;
      int yOffset = (maxHeight - inputHeight * scale) / 2;
      BitMatrix output;
      // If either requested side is smaller, the matching max equals the input size, so scale is
      // already 1. Width or height 0 also takes this path.
      if (height < inputHeight || width < inputWidth) {
         xOffset = 0;
         yOffset = 0;
         output = new BitMatrix(inputWidth, inputHeight);
      } else {
         output = new BitMatrix(width, height);
      }

      output.clear();
      int inputY = 0;

      // Each input module becomes a scale-by-scale block. Only modules equal to 1 are drawn.
      for(int outputY = yOffset; inputY < inputHeight; outputY += scale) {
         int inputX = 0;

         for(int outputX = xOffset; inputX < inputWidth; outputX += scale) {
            if (bitMatrix.get(inputX, inputY) == 1) {
               output.setRegion(outputX, outputY, scale, scale);
            }

            ++inputX;
         }

         ++inputY;
      }

      return output;
   }

   // Lays the placed data bits out with the alignment patterns around each data region
   private static BitMatrix buildSymbol(DefaultPlacement encoder, SymbolInfo symbolInfo, int width, int height) {
      int symbolDataWidth = symbolInfo.getSymbolDataWidth();
      int symbolDataHeight = symbolInfo.getSymbolDataHeight();
      ByteMatrix bitMatrix = new ByteMatrix(symbolInfo.getSymbolWidth(), symbolInfo.getSymbolHeight());
      int matrixY = 0;

      for(int y = 0; y < symbolDataHeight; ++y) {
         int matrixX;
         // Before the first row of each region, writes a full-width row of alternating modules,
         // set at even x.
         if (y % symbolInfo.matrixHeight == 0) {
            matrixX = 0;

            for(int x2 = 0; x2 < symbolInfo.getSymbolWidth(); ++x2) {
               bitMatrix.set(matrixX, matrixY, x2 % 2 == 0);
               ++matrixX;
            }

            ++matrixY;
         }

         matrixX = 0;

         for(int x = 0; x < symbolDataWidth; ++x) {
            // Each region row opens with a set module and closes with one that alternates by row
            // parity. For example, with matrixWidth 8, data x 0..7 go to matrix x 1..8.
            if (x % symbolInfo.matrixWidth == 0) {
               bitMatrix.set(matrixX, matrixY, true);
               ++matrixX;
            }

            bitMatrix.set(matrixX, matrixY, encoder.getBit(x, y));
            ++matrixX;
            if (x % symbolInfo.matrixWidth == symbolInfo.matrixWidth - 1) {
               bitMatrix.set(matrixX, matrixY, y % 2 == 0);
               ++matrixX;
            }
         }

         ++matrixY;
         // After the last row of each region, writes a full-width row of set modules.
         if (y % symbolInfo.matrixHeight == symbolInfo.matrixHeight - 1) {
            matrixX = 0;

            for(int x2 = 0; x2 < symbolInfo.getSymbolWidth(); ++x2) {
               bitMatrix.set(matrixX, matrixY, true);
               ++matrixX;
            }

            ++matrixY;
         }
      }

      return scaleMatrix(bitMatrix, width, height);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
      return encode(contents, format, width, height, null);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
      // Because of this order, an empty string is reported before a wrong format or a negative
      // size.
      if (contents.isEmpty()) {
         throw new IllegalArgumentException("Found empty contents");
      } else if (format != BarcodeFormat.DATA_MATRIX) {
         throw new IllegalArgumentException("Can only encode DATA_MATRIX, but got ".concat(String.valueOf(format)));
      } else if (width >= 0 && height >= 0) {
         SymbolShapeHint shape = SymbolShapeHint.FORCE_NONE;
         Dimension minSize = null;
         Dimension maxSize = null;
         // With no hints, or no shape hint, the shape stays FORCE_NONE and both sizes stay null.
         if (hints != null) {
            SymbolShapeHint requestedShape = (SymbolShapeHint)hints.get(EncodeHintType.DATA_MATRIX_SHAPE);
            if (requestedShape != null) {
               shape = requestedShape;
            }

            minSize = (Dimension) hints.get(EncodeHintType.MIN_SIZE);
            maxSize = (Dimension) hints.get(EncodeHintType.MAX_SIZE);
         }

         String encodedString = HighLevelEncoder.encodeHighLevel(contents, shape, minSize, maxSize);
         SymbolInfo symbolInfo = SymbolInfo.lookup(encodedString.length(), shape, minSize, maxSize, true);
         String codewords = ErrorCorrection.encodeECC200(encodedString, symbolInfo);
         DefaultPlacement encoder = new DefaultPlacement(codewords, symbolInfo.getSymbolDataWidth(), symbolInfo.getSymbolDataHeight());
         // place must run before buildSymbol, which reads the placed bits through getBit.
         encoder.place();
         return buildSymbol(encoder, symbolInfo, width, height);
      } else {
         throw new IllegalArgumentException("Requested dimensions can't be negative: " + width + "x" + height);
      }
   }
}
