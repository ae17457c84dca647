/*
 * Writes and shares images and hands media files to the system MediaStore. Bitmaps are saved as
 * PNG to one fixed cache path, images/image.png, so each save overwrites the last one.
 * shareImageTo turns that same path into a FileProvider Uri, so a save must come before a share.
 * The three MediaStore methods insert a row first and then pass an open descriptor or stream to a
 * caller callback that does the actual copy. If any step throws, the inserted row is deleted and
 * the error is only printed.
 */
package app.core

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.core.content.FileProvider
import me.valnerix.noteit.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class ImageShareManager(
    private val context: Context,
    private val cacheDir: File,
    private val imageCompressor: ImageCompressor
) {
    companion object {
        private const val IMAGES_DIR = "images"
        private const val IMAGE_FILE_NAME = "image.png"
        private const val FILE_PROVIDER_AUTHORITY = "com.example.app.fileprovider"
    }

    /**
     * Builds the path only. It neither creates the directory nor checks that the file exists.
     */
    fun getSharedImageFile(): File {
        val imagesDir = File(cacheDir, IMAGES_DIR)
        return File(imagesDir, IMAGE_FILE_NAME)
    }

    /**
     * imageFile, getImageFile and getSharedImageFile all return the same path.
     */
    fun getImageFile(): File = getSharedImageFile()

    fun imageFile(): File = getSharedImageFile()

    fun shareImageTo(appPackageName: String?) {
        // This calls the private two-argument shareImage, not the public one-argument overload
        // that leads back here.
        shareImage(getSharedImageUri(), appPackageName)
    }

    fun shareImage(appPackageName: String?) = shareImageTo(appPackageName)

    fun shareImagePath(appPackageName: String?) = shareImageTo(appPackageName)

    fun saveBitmap(bitmap: Bitmap): File = saveBitmapAsPng(bitmap)

    fun saveTmpImg(bitmap: Bitmap): File = saveBitmapAsPng(bitmap)

    /**
     * mkdirs makes the images directory on first use. FileOutputStream then truncates any earlier
     * image.png, and use closes the stream even if compress throws. PNG is lossless, so the
     * quality value 100 has no effect.
     */
    fun saveBitmapAsPng(bitmap: Bitmap): File {
        val imagesDir = File(cacheDir, IMAGES_DIR)
        imagesDir.mkdirs()
        val imagePath = File(imagesDir, IMAGE_FILE_NAME)

        FileOutputStream(imagePath).use { fileOutputStream ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
        }
        // A new File object for the same path as imagePath.
        return File(imagesDir, IMAGE_FILE_NAME)
    }

    /**
     * Used for pre-Q storage. The MediaStore row points its DATA column at Movies/name in external
     * storage, and the callback receives a "w" descriptor for that row plus the source file to
     * copy from.
     */
    fun saveVideoBelowQ(
        name: String,
        file: File,
        activity: Activity?,
        belowQ: (DescriptorTarget) -> Unit
    ) {
        val path = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Environment.DIRECTORY_MOVIES}"
        val targetFile = File(path, name)
        val values = ContentValues().apply {
            put(MediaStore.Video.Media.TITLE, name)
            put(MediaStore.Video.Media.DISPLAY_NAME, name)
            put(MediaStore.Video.Media.MIME_TYPE, "video/mp4")
            // DATE_ADDED is stored in seconds, so 12_345_678 ms becomes 12_345.
            put(MediaStore.Video.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATA, targetFile.absolutePath)
        }

        var insertedUri: Uri? = null
        try {
            activity?.contentResolver?.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                insertedUri = uri
                // This method never closes the descriptor. The callback receives it open. An
                // exception thrown inside the callback still deletes the inserted row.
                activity.contentResolver?.openFileDescriptor(uri, "w")?.let { pfd ->
                    belowQ.invoke(DescriptorTarget(pfd, file))
                }
            }
        } catch (e: Exception) {
            // The inserted row is removed. Errors are only printed, so callers get no failure signal.
            insertedUri?.let { activity?.contentResolver?.delete(it, null, null) }
            e.printStackTrace()
        }
    }

    /**
     * Used for Q and later. The row is created under DCIM through RELATIVE_PATH in the collection
     * given by mediaStoreUri, and the callback gets the resolver, the new Uri and an input stream
     * over the source file.
     */
    fun saveImageAboveQ(
        name: String,
        file: File,
        extension: String,
        mediaStoreUri: Uri,
        aboveQ: (MediaStoreStream) -> Unit
    ) {
        val mediaStoreContentValues = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            // The extension argument is stored as the MIME type, so callers must pass a full type
            // such as "image/png".
            put(MediaStore.Images.Media.MIME_TYPE, extension)
            put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM)
        }

        context.contentResolver?.let { contentResolver ->
            contentResolver.insert(mediaStoreUri, mediaStoreContentValues)?.let { uri ->
                try {
                    // A missing source file throws here, which deletes the just-inserted row. The
                    // opened stream is left for the callback to close.
                    val fileInputStream = FileInputStream(file)
                    aboveQ.invoke(MediaStoreStream(contentResolver, uri, fileInputStream))
                } catch (e: Exception) {
                    contentResolver.delete(uri, null, null)
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Same flow as saveVideoBelowQ, but it targets the external Pictures directory and the images
     * collection with the MIME type "image/jpg".
     */
    fun saveImageBelowQ(
        name: String,
        file: File,
        activity: Activity?,
        belowQ: (DescriptorTarget) -> Unit
    ) {
        val path = "${Environment.getExternalStorageDirectory().absolutePath}${File.separator}${Environment.DIRECTORY_PICTURES}"
        val targetFile = File(path, name)
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.TITLE, name)
            put(MediaStore.Images.Media.DISPLAY_NAME, name)
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpg")
            put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
            put(MediaStore.MediaColumns.DATA, targetFile.absolutePath)
        }

        var insertedUri: Uri? = null
        try {
            activity?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                insertedUri = uri
                activity.contentResolver?.openFileDescriptor(uri, "w")?.let { pfd ->
                    belowQ.invoke(DescriptorTarget(pfd, file))
                }
            }
        } catch (e: Exception) {
            insertedUri?.let { activity?.contentResolver?.delete(it, null, null) }
            e.printStackTrace()
        }
    }

    /**
     * FileProvider throws IllegalArgumentException if this path is not covered by the provider
     * paths set up for the authority.
     */
    private fun getSharedImageUri() = FileProvider.getUriForFile(
        context,
        FILE_PROVIDER_AUTHORITY,
        File(File(cacheDir, IMAGES_DIR), IMAGE_FILE_NAME)
    )

    private fun shareImage(uri: Uri, appPackageName: String?) {
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "image/*"
            // The read grant lets the receiving app open the FileProvider Uri.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            putExtra(
                Intent.EXTRA_TEXT,
                "https://app.example"
            )
            putExtra(Intent.EXTRA_STREAM, uri)
        }
        // With a package name, the send goes straight to that app. Without one, a chooser titled
        // by share_spam_warning lets the user pick an app.
        if (appPackageName != null) {
            intent.`package` = appPackageName
            context.startActivity(intent)
        } else {
            context.startActivity(
                Intent.createChooser(
                    intent,
                    context.getString(R.string.share_spam_warning)
                )
            )
        }
    }

    /**
     * Pairs the open MediaStore descriptor with the source file the callback copies from.
     */
    class DescriptorTarget(
        val descriptor: ParcelFileDescriptor,
        val file: File,
    )

    class MediaStoreStream(
        val resolver: ContentResolver,
        val uri: Uri,
        val inputStream: FileInputStream,
    )
}
