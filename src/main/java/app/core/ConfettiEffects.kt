package app.core

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import kotlin.random.Random

/**
 * Short celebration effects drawn over a screen's root layout.
 */
object ConfettiEffects {

    private const val PIECE_COUNT = 40
    private const val PIECE_SIZE_DP = 8
    private const val MIN_DURATION = 1500L
    private const val MAX_DURATION = 2500L
    private const val MAX_START_DELAY = 500L

    private val colors = intArrayOf(
        Color.parseColor("#F44336"),
        Color.parseColor("#FFC107"),
        Color.parseColor("#4CAF50"),
        Color.parseColor("#2196F3"),
        Color.parseColor("#E91E63"),
    )

    /**
     * Drops small coloured pieces from the top of parent to its bottom; each piece removes itself
     * when it has fallen.
     */
    fun showConfetti(activity: Activity, parent: ViewGroup) {
        val size = (PIECE_SIZE_DP * activity.resources.displayMetrics.density).toInt()
        val width = parent.width.coerceAtLeast(1)
        repeat(PIECE_COUNT) {
            val piece = View(activity).apply {
                layoutParams = ViewGroup.LayoutParams(size, size)
                setBackgroundColor(colors[Random.nextInt(colors.size)])
                translationX = Random.nextInt(width).toFloat()
                translationY = -size.toFloat()
                rotation = Random.nextFloat() * 360f
            }
            parent.addView(piece)
            piece.animate()
                .translationY(parent.height.toFloat() + size)
                .translationXBy((Random.nextFloat() - 0.5f) * size * 10)
                .rotationBy(Random.nextFloat() * 720f - 360f)
                .setStartDelay(Random.nextLong(MAX_START_DELAY))
                .setDuration(Random.nextLong(MIN_DURATION, MAX_DURATION))
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        parent.removeView(piece)
                    }
                })
                .start()
        }
    }

    /**
     * The emojis that rain when a note's text repeats one of them three times in a row.
     */
    val emojiList = listOf("❤️", "😍", "😂", "🔥", "🥰", "😘", "🎉", "👏", "💕", "😭")

    /**
     * Drops the given emoji (sharedAsset) from the top of parent to its bottom, like showConfetti;
     * each one removes itself when it has fallen.
     */
    fun showEmojiRain(activity: Activity, parent: ViewGroup, sharedAsset: String) {
        val width = parent.width.coerceAtLeast(1)
        repeat(PIECE_COUNT) {
            val piece = android.widget.TextView(activity).apply {
                text = sharedAsset
                textSize = 24f
                translationX = Random.nextInt(width).toFloat()
                translationY = -EMOJI_OFFSET
            }
            parent.addView(piece)
            piece.animate()
                .translationY(parent.height.toFloat() + EMOJI_OFFSET)
                .setStartDelay(Random.nextLong(MAX_START_DELAY))
                .setDuration(Random.nextLong(MIN_DURATION, MAX_DURATION))
                .setInterpolator(AccelerateInterpolator())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        parent.removeView(piece)
                    }
                })
                .start()
        }
    }

    private const val EMOJI_OFFSET = 100f
}
