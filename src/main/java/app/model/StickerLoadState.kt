/*
 * Sticker loading state, either loading or loaded, and the loaded list may be null.
 */
package app.model

sealed class StickerLoadState {

    object LoadingState : StickerLoadState()
    class LoadedState(val stickers: List<Sticker>?) : StickerLoadState()

}
