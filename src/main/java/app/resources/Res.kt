package app.resources

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The files bundled with the app (under `files/` of the app's resources). */
object Res {
    suspend fun readBytes(path: String): ByteArray = withContext(Dispatchers.IO) {
        val stream = Res::class.java.classLoader?.getResourceAsStream(path)
            ?: throw IllegalStateException("Missing resource: $path")
        stream.use { it.readBytes() }
    }
}
