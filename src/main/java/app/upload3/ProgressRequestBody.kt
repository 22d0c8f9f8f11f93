/*
 * Wraps another request body so each chunk written to the network reports cumulative bytes and the
 * total length to a callback, while length and content type pass through unchanged.
 */
package app.upload3

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.buffer

class ProgressRequestBody(
    private val body: RequestBody,
    private val progressListener: (completed: Long, total: Long) -> Unit
) : RequestBody() {

    private var bufferedSink: BufferedSink? = null

    override fun writeTo(sink: BufferedSink) {
        // Each write wraps the target sink in a fresh counter, then buffers it.
        bufferedSink = wrapSink(sink).buffer()
        val sink = bufferedSink!!
        body.writeTo(sink)
        // Without this flush, bytes still in the buffer would not reach the counter or the real
        // sink before the request goes on.
        sink.flush()
    }

    private inner class CountingSink(delegate: Sink) : ForwardingSink(delegate) {
        private var totalBytes = 0L
        private var completedBytes = 0L

        override fun write(source: Buffer, byteCount: Long) {
            super.write(source, byteCount)

            // The total is read on the first chunk; an unknown length of -1 stays -1, while a
            // length of zero is read again on every chunk.
            if (totalBytes == 0L) {
                totalBytes = contentLength()
            }

            completedBytes += byteCount
            progressListener(completedBytes, totalBytes)
        }
    }

    private fun wrapSink(sink: Sink): Sink {
        return CountingSink(sink)
    }

    override fun contentLength(): Long {
        return body.contentLength()
    }

    override fun contentType(): MediaType? {
        return body.contentType()
    }
}
