package extensions

import com.bumptech.glide.request.RequestOptions

/** Glide options for a drawing's preview image: the image is cropped to the view's centre. */
fun imageRequestOptions(): RequestOptions = RequestOptions().centerCrop()
