package http.content

import io.ktor.http.content.OutgoingContent
import io.ktor.utils.io.ByteWriteChannel
import io.ktor.utils.io.close
import io.ktor.utils.io.writeFully
import okio.BufferedSource

class ByteBufferWriteContent(
    private val byteBuffer: BufferedSource // источник данных из okio
) : OutgoingContent.WriteChannelContent() {

    /**
     * Copies the source in chunks of up to 8192 bytes, then closes the channel.
     */
    override suspend fun writeTo(channel: ByteWriteChannel) {
        val buffer = ByteArray(8192) // Буфер для чтения данных
        while (!byteBuffer.exhausted()) {
            val bytesRead = byteBuffer.read(buffer) // Читаем данные из источника
            // Writes only the bytesRead bytes filled on this pass.
            channel.writeFully(buffer, 0, bytesRead) // Записываем в ByteWriteChannel
        }
        // Closing marks the end of the body for the reader.
        channel.close() // Закрываем канал после записи
    }
}
