package app.resource

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

class ResourceLoader {
    /**
     * Opens a resource stream by path.
     *
     * @param path Resource path.
     * @return InputStream if the resource exists; otherwise null.
     */
    fun openResource(path: String): InputStream? {
        val classLoader = ResourceLoader::class.java.classLoader
        // A null class loader stands for the bootstrap loader, so the lookup falls back to the
        // system class loader.
        if (classLoader == null) {
            return ClassLoader.getSystemResourceAsStream(path)
        }
        val url = classLoader.getResource(path) ?: return null

        val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as URLConnection
        // Turns off connection caching so that each call reads the resource afresh.
        connection.useCaches = false
        return connection.inputStream
    }
}
