/*
 * Shared helpers for main-thread dispatch, locale-specific contexts, finding the root cause of an
 * exception, and an input stream that never yields data. The main Handler is created on the first
 * access to mainHandler. postToMainThread and runOnMainThread both dispatch through that Handler.
 * runOnMainThread runs the block at once when the caller is already on the main looper, while
 * postToMainThread always queues it.
 */
package webview.support

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.Objects

internal object MainThreads {

    /**
     * Holds no data: reads report end of stream or zero bytes until close(). After that the
     * reading methods throw IOException, except a zero-length array read.
     */
    val closedInputStream: InputStream =
        object : InputStream() {
            @Volatile
            private var closed: Boolean = false

            private fun checkOpen() {
                if (closed) throw IOException("Stream closed")
            }

            override fun read(): Int {
                checkOpen()
                return -1
            }

            override fun read(
                b: ByteArray,
                off: Int,
                len: Int,
            ): Int {
                Objects.checkFromIndexSize(off, len, b.size)

                // Bounds are checked first, so a bad offset throws even when the stream is closed.
                // A zero-length request returns 0 without checking the closed flag.
                if (len == 0) return 0
                checkOpen()
                return -1
            }

            override fun readAllBytes(): ByteArray {
                checkOpen()
                return ByteArray(0)
            }

            override fun readNBytes(len: Int): ByteArray {
                require(len >= 0) { "len < 0" }
                checkOpen()
                return ByteArray(0)
            }

            override fun readNBytes(
                b: ByteArray,
                off: Int,
                len: Int,
            ): Int {
                Objects.checkFromIndexSize(off, len, b.size)
                checkOpen()
                // Returns 0, not -1, because this overload reports how many bytes were stored into
                // the array.
                return 0
            }

            override fun skip(n: Long): Long {
                checkOpen()
                return 0L
            }

            override fun available(): Int {
                checkOpen()
                return 0
            }

            override fun close() {
                closed = true
            }

            override fun transferTo(out: OutputStream): Long {
                Objects.requireNonNull(out)
                checkOpen()
                return 0L
            }
        }

    fun rootCause(throwable: Throwable): Throwable {
        var current = throwable
        // Walks the cause chain until an exception has no cause; for A caused by B caused by C,
        // this returns C.
        while (true) current = current.cause ?: return current
    }

    val Iterable<*>.isEmpty: Boolean
        get() = !iterator().hasNext()

    /**
     * Built on first access through MainHandlerProvider. By default, Kotlin's lazy initializes
     * under a lock, so concurrent first accesses share one Handler.
     */
    val mainHandler: Handler by lazy(MainHandlerProvider)

    fun createMainHandler() =
        Handler(
            Looper.getMainLooper(),
        )

    private object MainHandlerProvider : (() -> Handler) {
        override fun invoke(): Handler = createMainHandler()
    }

    fun withLocale(
        context: Context,
        locale: Locale? = null,
    ): Context {
        // With no locale, the original context is returned as it is, and no new context is
        // created.
        if (locale == null) return context

        // Copies the configuration so setLocale does not change the context's own resources
        // configuration.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)

        return context.createConfigurationContext(configuration)
    }

    fun postToMainThread(block: () -> Unit) {
        mainHandler.post {
            runBlock(block)
        }
    }

    private fun runBlock(block: () -> Unit) = block()

    fun runOnHandler(
        handler: Handler,
        block: () -> Unit,
    ) {
        val myLooper = Looper.myLooper()
        // On the handler's own looper the block runs synchronously before this returns; otherwise
        // it is posted and runs later. A thread without a looper gets null here, so its blocks are
        // always posted.
        if (myLooper == handler.looper) {
            block()
        } else {
            handler.post {
                runBlockOnHandler(block)
            }
        }
    }

    private fun runBlockOnHandler(block: () -> Unit) = block()

    fun runOnMainThread(block: () -> Unit) {
        runOnHandler(mainHandler, block)
    }
}
