/*
 * Encodes one URL with each of four barcode writers and decodes each matrix back with ZXing's
 * MultiFormatReader, checking that the text survives the round trip.
 */
package qrcode

import aztec.AztecWriter
import barcode.datamatrix.DataMatrixWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Writer
import com.google.zxing.common.BitMatrix
import com.google.zxing.common.HybridBinarizer
import jalritor.PDF417Writer
import org.junit.Assert.assertEquals
import org.junit.Test

class BarcodeWritersTest {

    /** Reads a symbol back as a scanner would: black on white pixels. */
    private fun read(matrix: BitMatrix, format: BarcodeFormat): String {
        // Pixels are row-major, so index i is x = i % width, y = i / width; a set module becomes
        // opaque black and an unset one -1, which is opaque white in ARGB.
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) 0xFF000000.toInt() else -1
        }
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.width, matrix.height, pixels)))
        // PURE_BARCODE tells the reader the image holds only the unrotated symbol, and
        // POSSIBLE_FORMATS limits it to the one format under test.
        val hints = mapOf(DecodeHintType.POSSIBLE_FORMATS to listOf(format), DecodeHintType.PURE_BARCODE to true)
        return MultiFormatReader().decode(bitmap, hints).text
    }

    // Each of the project's writers draws a symbol that a reader decodes back to the text.
    @Test
    fun eachWriterDrawsAReadableSymbol() {
        val text = "https://calendar.example/event/42"
        val writers = listOf<Pair<Writer, BarcodeFormat>>(
            QrCodeWriter() to BarcodeFormat.QR_CODE,
            AztecWriter() to BarcodeFormat.AZTEC,
            DataMatrixWriter() to BarcodeFormat.DATA_MATRIX,
            PDF417Writer() to BarcodeFormat.PDF_417,
        )
        for ((writer, format) in writers) {
            val matrix = writer.encode(text, format, 200, 200)
            // The format name is the failure message, so it names the writer that broke.
            assertEquals(format.name, text, read(matrix, format))
        }
    }
}
