/*
 * Saves, finds and deletes PNG images at paths and directories that CacheManager supplies, with
 * every public method running on the IO dispatcher. For several methods, PartnerType picks the
 * directory: profile directories for clearing, listing and profile saves, and image directories
 * for named saves. The volatile saving flag is the only shared state. saveImage holds it during a
 * write, and getBackgroundFile waits on it through throttledFlush for a bounded time. Several
 * methods do nothing and return null when session.userId is null.
 */
package app.widget

import android.graphics.Bitmap
import app.model.ImageType
import app.partner.PartnerType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream
import java.util.UUID

class DrawingCache(
    private val session: SessionManager,
    private val cacheManager: CacheManager,
    private val cacheDir: File
) {
    /**
     * Written by saveImage on an IO worker thread and read in throttledFlush's loop, so volatile
     * makes each change visible across threads.
     */
    @Volatile
    private var saving = false

    // Waits in 100 ms steps, at most five times, while an image is being saved.
    private suspend fun throttledFlush() {
        // The count is local to each call, so each call waits at most 500 ms and the next call
        // starts a fresh budget.
        var waits = 0
        // When no save is running on entry, the loop body never runs and there is no delay.
        while (saving && waits < 5) {
            delay(100)
            waits++
        }
    }

    /**
     * Creates the chosen profile directory if it is missing, then deletes each entry; listFiles
     * returns null when the directory cannot be listed, and then nothing is deleted.
     */
    suspend fun clearFilesOf(partnerType: PartnerType) = withContext(Dispatchers.IO) {
        val dir = when (partnerType) {
            PartnerType.FRIEND -> cacheManager.friendProfileDir()
            PartnerType.PARTNER -> cacheManager.partnerProfileDir()
            PartnerType.ALL -> cacheManager.allProfileDir()
        }
        if (!dir.exists()) dir.mkdirs()
        dir.listFiles()?.forEach { it.delete() }
    }

    /**
     * Only builds the path; unlike getImageFile, neither this nor getCachedFile checks that the
     * file exists.
     */
    suspend fun getDrawingFile(name: String): File = withContext(Dispatchers.IO) {
        File(cacheManager.getDrawingPath(name))
    }

    // The image a queued note was drawn with; null when it is not on disk.
    suspend fun getImageFile(name: String): File? = withContext(Dispatchers.IO) {
        File(cacheManager.getFilePath(name)).takeIf { it.exists() }
    }

    suspend fun getCachedFile(name: String): File = withContext(Dispatchers.IO) {
        File(cacheManager.getCachedPath(name))
    }

    suspend fun firstFilePath(partnerType: PartnerType): String? = withContext(Dispatchers.IO) {
        val dir = when (partnerType) {
            PartnerType.FRIEND -> cacheManager.friendProfileDir()
            PartnerType.PARTNER -> cacheManager.partnerProfileDir()
            PartnerType.ALL -> cacheManager.allProfileDir()
        }
        // File.listFiles gives no ordering, so this is whichever entry comes first in the listing;
        // null when the directory is missing or empty.
        dir.listFiles()?.getOrNull(0)?.path
    }

    suspend fun getBackgroundFile(name: String): File? = withContext(Dispatchers.IO) {
        // Waits up to 500 ms for a running saveImage before building the path. userId only gates
        // the result and is not part of the path.
        throttledFlush()
        session.userId?.let { File(cacheManager.getBackgroundPath(name)) }
    }

    /**
     * Neither this nor savePhoto touches saving, so getBackgroundFile does not wait for them.
     */
    suspend fun saveAiImage(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        session.userId?.let {
            val file = File(cacheManager.getImagePath(ImageType.AI_IMAGE))
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }
    }

    suspend fun savePhoto(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        session.userId?.let {
            val file = File(cacheManager.getImagePath(ImageType.PHOTO))
            FileOutputStream(file).use { out ->
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
            }
        }
    }

    suspend fun saveImage(bitmap: Bitmap) = withContext(Dispatchers.IO) {
        // Set before opening the file; the finally block clears it even if opening or compressing
        // throws.
        saving = true
        try {
            session.userId?.let {
                val file = File(cacheManager.getImagePath(ImageType.IMAGE))
                FileOutputStream(file).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                }
            }
        } finally {
            saving = false
        }
    }

    /**
     * Walks the listing in order and deletes each file until one matches name without ".png"; it
     * then returns that path without writing, and later files stay. For example, with a.png then
     * b.png listed and name "b", a.png is deleted and b.png's path is returned. With no match,
     * every file is deleted and name.png is written.
     */
    suspend fun saveNamedPng(bitmap: Bitmap, name: String, partnerType: PartnerType): String = withContext(Dispatchers.IO) {
        val dir = when (partnerType) {
            PartnerType.FRIEND -> cacheManager.friendImageDir()
            PartnerType.PARTNER -> cacheManager.partnerImageDir()
            PartnerType.ALL -> cacheManager.allImageDir()
        }
        if (!dir.exists()) dir.mkdirs()
        dir.listFiles()?.forEach {
            if (it.name.removeSuffix(".png") == name) return@withContext it.path
            it.delete()
        }
        val file = File(dir, "$name.png")
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
        }
        file.path
    }

    suspend fun saveProfileImage(bitmap: Bitmap, partnerType: PartnerType): String = withContext(Dispatchers.IO) {
        val dir = when (partnerType) {
            PartnerType.FRIEND -> cacheManager.friendProfileDir()
            PartnerType.PARTNER -> cacheManager.partnerProfileDir()
            PartnerType.ALL -> cacheManager.allProfileDir()
        }
        if (!dir.exists()) dir.mkdirs()
        dir.listFiles()?.forEach { it.delete() }
        // A fresh random name on each save means the returned path changes every time;
        // firstFilePath finds it afterwards.
        val name = UUID.randomUUID().toString()
        val file = File(dir, "profile$name.png")
        FileOutputStream(file).use { out ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, out)
        }
        file.path
    }

    suspend fun deleteAiImage(): Boolean = withContext(Dispatchers.IO) {
        // Returns false when no file is there; unlike deleteImage, this does not depend on userId.
        File(cacheManager.getImagePath(ImageType.AI_IMAGE)).delete()
    }

    suspend fun deleteImage(): Boolean? = withContext(Dispatchers.IO) {
        session.userId?.let {
            File(cacheManager.getImagePath(ImageType.IMAGE)).delete()
        }
    }

    suspend fun deleteBackgroundImage(): Boolean? = withContext(Dispatchers.IO) {
        session.userId?.let {
            // The name is the prefix followed by the user id, so userId 42 gives
            // "background_image42" directly under cacheDir.
            File(cacheDir, "$backgroundImageName$it").delete()
        }
    }

    companion object {
        private const val drawingDirName = "drawing"
        private const val backgroundImageName = "background_image"
    }
}
