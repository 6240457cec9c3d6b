/*
 * Reads support log files on the logic looper's thread, Base64-encodes each one and guesses its
 * MIME type. It then runs a script built from the incoming web message and those files. The lambda
 * handed to supportInfoProvider receives the file names and a completion callback. That callback
 * gets an exception for a missing file, or null once the script has been executed.
 */
package sydeza

import android.os.Handler
import android.os.Looper
import android.util.Base64
import android.util.Base64OutputStream
import android.webkit.MimeTypeMap
import app.chat.AnalyticsReporter
import app.valtatec.IncomingWebMessage
import com.yandex.messenger.websdk.api.SupportInfoProvider
import java.io.ByteArrayOutputStream
import java.io.File
import messenger.webbridge.ChatScriptBuilder
import messenger.webbridge.WebViewJsExecutor

internal class SupportLogSender(
    private val supportInfoProvider: SupportInfoProvider,
    private val logicLooper: Looper,
    private val jsEngine: ChatScriptBuilder,
    private val jsExecutor: WebViewJsExecutor,
    private val analytics: AnalyticsReporter,
    private val jsInterfaceProvider: () -> Unit
) {
    /**
     * Posting through this handler runs file reading and script execution on logicLooper's thread,
     * not the caller's.
     */
    private val handler = Handler(logicLooper)

    fun sendLogs(message: IncomingWebMessage) {
        supportInfoProvider.b { logFileNames, completion ->
            handler.post {
                val logFiles = ArrayList<LogFile>(logFileNames.size)
                for (fileName in logFileNames) {
                    val file = File(fileName)
                    // A single missing file aborts the whole send: nothing is encoded further,
                    // tracked or executed.
                    if (!file.exists()) {
                        // Report the missing file to the caller and stop
                        completion(IllegalArgumentException("file $fileName not exists"))
                        return@post
                    }
                    logFiles.add(LogFile(file.encodeFileBase64(), fileName.guessMimeType()))
                }
                analytics.trackEvent("wm_send_support_logs")
                jsInterfaceProvider()

                jsExecutor.execute(jsEngine.buildBlobScript(message, logFiles))
                completion(null)
            }
        }
    }

    /**
     * Streams the file through a non-wrapping Base64 encoder into memory. The inner use closes the
     * encoder first, so its final bytes are flushed before toString reads the buffer.
     */
    private fun File.encodeFileBase64() = ByteArrayOutputStream().use { outputStream ->
        Base64OutputStream(outputStream, Base64.NO_WRAP).use { base64Stream ->
            this.inputStream().use { it.copyTo(base64Stream) }
        }
        outputStream.toString()
    }

    /**
     * A missing or blank extension gives text/plain. An extension MimeTypeMap does not know also
     * gives text/plain.
     */
    private fun String.guessMimeType() = MimeTypeMap.getFileExtensionFromUrl(this)
        ?.takeUnless { it.isBlank() }
        ?.let { extension ->
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        }
        ?: "text/plain"
}
