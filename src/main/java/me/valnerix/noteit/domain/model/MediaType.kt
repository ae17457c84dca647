package me.valnerix.noteit.domain.model

/**
 * What a shared video is made of: one VIDEO of a note, or a montage of drawing IMAGES.
 */
enum class MediaType {
    IMAGES,
    VIDEO
}
