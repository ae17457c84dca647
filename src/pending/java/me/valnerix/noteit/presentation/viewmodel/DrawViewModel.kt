/*
 * Loads sticker images for a drawing screen and publishes them as LiveData. loadSticker fetches
 * the image with Glide on the IO dispatcher and crops it to a centred square with cropToSquare. It
 * then appends K_2.f of the sticker id and the bitmap to items, and emits the bitmap with its
 * sticker on stickerEvents.
 */
package me.valnerix.noteit.presentation.viewmodel

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.LiveData
import B7.K_2
import base.BaseViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import app.core.Event
import kotlinx.coroutines.Dispatchers
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.bumptech.glide.load.engine.DiskCacheStrategy
import sticker.Sticker

@HiltViewModel
class DrawViewModel @Inject constructor(
    @ApplicationContext private val context: Context
) : BaseViewModel() {

    /**
     * Only loadSticker writes this list; each success copies the current list and appends to the
     * copy, so observers receive a new list instance.
     */
    private val mutableItems = MutableLiveData<List<Any>>()
    val items: LiveData<List<Any>> = mutableItems

    private val mutableStickerEvents = MutableLiveData<Any>()
    val stickerEvents: LiveData<Any> = mutableStickerEvents

    /**
     * Crops the longer side around its centre. A 400×300 bitmap gives x = 200 − 150 = 50 and a
     * 300×300 crop. When the difference between the sides is odd, integer division leaves the
     * extra pixel on the right or bottom. A square input is returned as the same instance.
     */
    fun cropToSquare(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        var result: Bitmap

        if (width > height) {
            result = Bitmap.createBitmap(bitmap, width / 2 - height / 2, 0, height, height)
        } else if (height > width) {
            result = Bitmap.createBitmap(bitmap, 0, height / 2 - width / 2, width, width)
        } else {
            result = bitmap
        }

        return result
    }

    fun loadSticker(item: Sticker) {
        launch {
            // Stickers without an image URL are skipped silently.
            val itemUrl = item.image?.url ?: return@launch
            // submit().get() blocks until Glide finishes, which is why it runs on the IO
            // dispatcher. An ExecutionException from get() becomes null and ends the coroutine.
            val itemBitmap = withContext(Dispatchers.IO) {
                try {
                Glide.with(context)
                    .asBitmap()
                    .load(itemUrl)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            Log.d("GLIDE_STICKER_ERROR", "glide failed to load sticker url: $itemUrl, with message: ${e?.message}")
                            return true
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            return true
                        }

                    }).submit().get()
                } catch (e: ExecutionException) {
                    null
                }
            } ?: return@launch

            val squareBitmap = cropToSquare(itemBitmap)

            // Starts from an empty list when nothing has been loaded yet.
            val newList = mutableItems.value.orEmpty().toMutableList()
            newList.add(K_2.f(Pair(item.id, squareBitmap)))
            mutableItems.value = newList

            // Emitted after items has been updated, so a stickerEvents observer already finds the
            // sticker in items.
            mutableStickerEvents.value = Event(Pair(squareBitmap, item))
        }
    }
}
