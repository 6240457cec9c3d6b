/*
 * Encodes text into an Aztec barcode as a BitMatrix of the requested size. The public encode reads
 * optional hints for charset, error-correction percent and layer count, falling back to
 * ISO-8859-1, 33 and 0. It then calls the private encode, which rejects any format other than
 * AZTEC, converts the text to bytes and builds the symbol with Encoder. renderResult scales the
 * symbol's module grid by one integer factor and centres it in the output.
 */
package aztec;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.aztec.encoder.AztecCode;
import com.google.zxing.aztec.encoder.Encoder;
import com.google.zxing.common.BitMatrix;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements Writer {
   private static BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Charset charset, int eccPercent, int layers) {
      if (format == BarcodeFormat.AZTEC) {
         // String.getBytes replaces characters that the charset cannot represent, so content
         // outside ISO-8859-1 needs a CHARACTER_SET hint.
         AztecCode code = Encoder.encode(contents.getBytes(charset), eccPercent, layers);
         return renderResult(code, width, height);
      } else {
         StringBuilder message = new StringBuilder("Can only encode AZTEC, but got ");
         message.append(format);
         throw new IllegalArgumentException(message.toString());
      }
   }

   private static BitMatrix renderResult(AztecCode code, int width, int height) {
      BitMatrix input = code.getMatrix();
      if (input != null) {
         int inputWidth = input.getWidth();
         int inputHeight = input.getHeight();
         // The output is never smaller than the symbol, so a requested size of 0 yields the symbol
         // at one pixel per module.
         int outputWidth = Math.max(width, inputWidth);
         int outputHeight = Math.max(height, inputHeight);
         // Example: a 15x15 symbol into 100x80 gives a factor of min(6, 5) = 5 and a 75x75 image,
         // with left padding (100-75)/2 = 12 and top padding (80-75)/2 = 2.
         int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
         int leftPadding = (outputWidth - inputWidth * multiple) / 2;
         int outputY = (outputHeight - inputHeight * multiple) / 2;
         BitMatrix output = new BitMatrix(outputWidth, outputHeight);
         int inputY = 0;

         while(inputY < inputHeight) {
            int inputX = 0;
            int outputX = leftPadding;

            while(inputX < inputWidth) {
               if (input.get(inputX, inputY)) {
                  // Each set module becomes a filled square, multiple pixels on a side, and unset
                  // modules stay clear.
                  output.setRegion(outputX, outputY, multiple, multiple);
               }

               ++inputX;
               outputX += multiple;
            }

            ++inputY;
            outputY += multiple;
         }

         return output;
      } else {
         // Reached only when the encoded code has no matrix.
         throw new IllegalStateException();
      }
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height) {
      return encode(contents, format, width, height, null);
   }

   @Override
   public BitMatrix encode(String contents, BarcodeFormat format, int width, int height, Map hints) {
      Charset charset = StandardCharsets.ISO_8859_1;
      int eccPercent = 33;
      int layers = 0;
      if (hints != null) {
         EncodeHintType characterSet = EncodeHintType.CHARACTER_SET;
         if (hints.containsKey(characterSet)) {
            // Charset.forName throws for an unknown or illegal name, and the parseInt calls below
            // throw NumberFormatException for non-numeric hint values.
            charset = Charset.forName(hints.get(characterSet).toString());
         }

         EncodeHintType errorCorrection = EncodeHintType.ERROR_CORRECTION;
         if (hints.containsKey(errorCorrection)) {
            eccPercent = Integer.parseInt(hints.get(errorCorrection).toString());
         }

         EncodeHintType aztecLayers = EncodeHintType.AZTEC_LAYERS;
         if (hints.containsKey(aztecLayers)) {
            layers = Integer.parseInt(hints.get(aztecLayers).toString());
         }
      }

      return encode(contents, format, width, height, charset, eccPercent, layers);
   }
}
