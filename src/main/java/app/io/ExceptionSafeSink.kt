package app.io

import okio.Buffer
import okio.ForwardingSink
import okio.Sink
import java.io.IOException

open class ExceptionSafeSink(
    delegate: Sink,
    private val onException: (IOException) -> Unit,
): ForwardingSink(delegate) {

    /**
     * Set by the first IOException and never cleared, so onException runs at most once.
     */
    private var failed = false

    override fun write(source: Buffer, byteCount: Long) {
        if (failed) {
            // Still consumes the bytes so the caller's buffer drains as if they had been written.
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }

    override fun close() {
        // The delegate is closed even after a failure, so its file or socket is released; a
        // second error is dropped, as onException has already run.
        try {
            super.close()
        } catch (e: IOException) {
            if (failed) return
            failed = true
            onException(e)
        }
    }

    override fun flush() {
        if (failed) return
        try {
            super.flush()
        } catch (e: IOException) {
            failed = true
            onException(e)
        }
    }
}
