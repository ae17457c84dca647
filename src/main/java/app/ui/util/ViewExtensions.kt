/*
 * Adds extension functions that attach click, swipe and touch listeners to views, toggle
 * visibility and interactivity, run alpha fades, style text and load avatar images; Java sees them
 * as static methods of ViewExtensions. makeGone and makeVisibleInteractive change alpha,
 * clickability and focusability together, while hide, show and makeInvisible change only
 * visibility. setSwipeMoveListener and attachBounceAnimation each install the view's single touch
 * listener, so the later call on one view replaces the earlier. The fade helpers all drive the
 * view's animate() animator, which is why fadeIn clears the end listener a previous fade left
 * there.
 */
@file:JvmName("ViewExtensions")

package app.ui.util

import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import animation.BounceAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import app.partner.PartnerType

/**
 * Wraps the handler in SafeClickListener with its default interval and passes the clicked view
 * through to onSafeClick.
 */
fun View.setSafeClickListener(onSafeClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener { onSafeClick(it) })
}

/** Runs onClick on a click, ignoring further clicks within interval ms of the last one run. */
fun View.setOnSingleClickListener(interval: Long, onClick: () -> Unit) {
    setOnClickListener(SafeClickListener(interval.toInt()) { onClick() })
}

/** Java callers' form of setOnSingleClickListener; bit 1 of mask leaves the interval at 1000 ms. */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun `setOnSingleClickListener$default`(view: View, interval: Char, onClick: () -> Unit, mask: Int, marker: Any?) =
    view.setOnSingleClickListener(if (mask and 1 != 0) 1000L else interval.code.toLong(), onClick)

fun View.setSwipeMoveListener(onSwipeMove: (SwipeGestureListener.Direction) -> Unit) {
    setOnTouchListener(SwipeTouchListener(context) { onSwipeMove(it) })
}

fun TextView.setTypefaceRes(fontRes: Int) {
    // A value of -1 means no font, and the current typeface is kept.
    if (fontRes != -1) {
        typeface = ResourcesCompat.getFont(context, fontRes)
    }
}

// Makes each text between a pair of delimiters clickable and removes the delimiters.
fun TextView.linkifyDelimitedText(delimiter: Char = '\u0040', onClick: () -> Unit) {
    // Every delimiter is removed from the displayed text, including an unpaired last one, while
    // source keeps them so span positions can be found.
    val text = this.text.toString().replace(delimiter.toString(), "")
    val spannable = SpannableString(text)
    var source = this.text.toString()
    var count = 0
    for (char in source) {
        if (char == delimiter) count++
    }
    // Integer division pairs delimiters: five delimiters give two links, and the fifth is only
    // stripped.
    count /= 2

    for (index in 1..count) {
        val clickable = object : ClickableSpan() {
            override fun onClick(view: View) = onClick()
            override fun updateDrawState(drawState: TextPaint) {
                super.updateDrawState(drawState)
                // Only the link color marks the span; no underline is drawn.
                drawState.isUnderlineText = false
            }
        }

        // With delimiter '#' and "Read #terms# now", start is 5, and removing that '#' moves the
        // closing one to 10, so the span covers "terms" in the stripped text. Earlier pairs are
        // already gone from source, so later indices also match the stripped text.
        val start = source.indexOf(delimiter)
        source = source.replaceFirst(delimiter.toString(), "")
        val end = source.indexOf(delimiter)
        source = source.replaceFirst(delimiter.toString(), "")

        spannable.setSpan(clickable, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
    }

    setLinkTextColor(ContextCompat.getColor(context, 2131100755))
    // A transparent highlight hides the selection background that LinkMovementMethod shows on a
    // tapped span.
    highlightColor = Color.TRANSPARENT
    this.text = spannable
    // Without LinkMovementMethod, taps would not reach the ClickableSpan onClick.
    this.movementMethod = LinkMovementMethod.getInstance()
}

fun String.fromHtml(): Spanned =
    HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_COMPACT)

fun View.updateConstraintParams(input: (param: ConstraintLayout.LayoutParams) -> Unit) {
    // Only ConstraintLayout params are edited, and assigning layoutParams back makes the view lay
    // out again with the changes.
    val temp = layoutParams as? ConstraintLayout.LayoutParams
    temp?.also(input)
    layoutParams = temp
}

fun ImageView.setTintColor(colorRes: Int, porterDuff: PorterDuff.Mode = PorterDuff.Mode.MULTIPLY) {
    setColorFilter(ContextCompat.getColor(this.context, colorRes), porterDuff)
}

// Falls back to the relation icon when there is no url or loading fails.
fun AppCompatImageView.loadAvatar(url: String?, frag: Fragment, partnerType: PartnerType?) {
    url?.let {
        Glide.with(this@loadAvatar).load(it)
            .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.AUTOMATIC)
            .listener(object : RequestListener<Drawable> {
                override fun onResourceReady(
                    drawable: Drawable?, model: Any?, target: Target<Drawable>?,
                    dataSource: DataSource?, isFirstResource: Boolean
                ): Boolean {
                    frag.runSafely { this@loadAvatar.setImageDrawable(drawable) }
                    // Returning true tells Glide the result is handled, so Glide does not set the
                    // drawable itself; the image appears only through frag.runSafely.
                    return true
                }
                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Drawable>?,
                    isFirstResource: Boolean
                ): Boolean {
                    applyRelationIcon(this@loadAvatar, partnerType)
                    // Returning true here also skips Glide's own failure handling, so the relation
                    // icon stays shown.
                    return true
                }
            }).into(this)
    } ?: run { applyRelationIcon(this, partnerType) }
}

fun View.showKeyboard() {
    val inputMethod = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethod.showSoftInput(this, 0)
}

fun View.hide() {
    visibility = View.GONE
}

fun View.makeGone() {
    visibility = View.GONE
    // Alpha, clickability and focusability are cleared so that makeVisibleInteractive can restore
    // all of them.
    alpha = 0f
    isClickable = false
    isFocusable = false
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.makeVisibleInteractive() {
    visibility = View.VISIBLE
    alpha = 1f
    isClickable = true
    isFocusable = true
}

fun View.setInteractiveVisibility(hidden: Boolean) {
    if (hidden) makeGone() else makeVisibleInteractive()
}

private fun applyRelationIcon(view: AppCompatImageView, partnerType: PartnerType?) {
    // FRIEND gets one drawable, and any other type, including null, gets the other.
    view.setImageDrawable(ContextCompat.getDrawable(view.context,
        if (partnerType == PartnerType.FRIEND) 2131231173 else 2131231172
    ))
}

fun View.vibrate(duration: Long = 1, strength: Int = 40) {
    // On API 31 and above the default vibrator comes from VibratorManager; older versions use the
    // deprecated vibrator service.
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    // The predefined tick effect needs API 29, so on older versions nothing vibrates.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        vibrator.vibrate(VibrationEffect.createPredefined(VibrationEffect.EFFECT_TICK))
    }
}

fun View.attachBounceAnimation(parent: List<ViewGroup>, scale: Float?) {
    // A null scale leaves BounceAnimator's own scale in place.
    val bounceAnimator = BounceAnimator(this).apply { scale?.let { this.scale = it } }
    setOnTouchListener { v, e ->
        if (v.isEnabled) {
            // On an enabled view, each event stops the given parents, such as scrolling
            // containers, from intercepting the gesture, so the release animation still gets
            // ACTION_UP or ACTION_CANCEL.
            parent.forEach { it.requestDisallowInterceptTouchEvent(true) }
            when {
                e?.action == MotionEvent.ACTION_UP || e?.action == MotionEvent.ACTION_CANCEL -> {
                    v.vibrate(); bounceAnimator.animateRelease()
                }
                e?.action == MotionEvent.ACTION_DOWN -> {
                    v.vibrate(); bounceAnimator.animatePress()
                }
            }
        }
        // The event is not consumed, so the view's click listener still fires.
        false
    }
}

/**
 * An empty array means no parent is told to stop intercepting.
 */
fun View.attachBounceAnimationToGroups(parent: Array<ViewGroup> = emptyArray(), scale: Float? = null) {
    attachBounceAnimation(parent.toList(), scale)
}

fun View.disable() {
    isEnabled = false
}

fun View.enable() {
    isEnabled = true
}

fun View.fadeIn() {
    alpha = 0f
    visibility = View.VISIBLE
    // A view that fades in becomes usable (the video edit sheet's Done button starts disabled).
    isEnabled = true
    // setListener(null) drops an end listener left on the view's shared animator by fadeTo or
    // fadeOutAndSetVisibility, which could otherwise fire for this fade.
    animate().alpha(1f).setDuration(300).setListener(null)
}

fun View.fadeTo(targetAlpha: Float, duration: Long, onEnd: (() -> Unit)? = null) {
    animate().alpha(targetAlpha).setDuration(duration).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) { onEnd?.invoke() }
    })
}

fun View.fadeOutAndSetVisibility(endVisibility: Int?) {
    this.animate().alpha(0f).setDuration(300).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: android.animation.Animator) {
            // A null endVisibility ends as GONE. Alpha stays 0, so a later show() leaves the view
            // transparent, whereas fadeIn resets alpha.
            endVisibility?.let { this@fadeOutAndSetVisibility.visibility = it } ?: run { this@fadeOutAndSetVisibility.visibility = View.GONE }
        }
    })
}
