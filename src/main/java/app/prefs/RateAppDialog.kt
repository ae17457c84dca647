/*
 * Turns a view into the entry point for a rate-the-app prompt: attachRateDialog shows the view
 * and, on each tap, builds a fresh custom Dialog. The positive button records in the DEFAULT
 * preferences that the prompt was accepted, runs the caller's callback and starts the Play in-app
 * review flow, sending any failure of the request or the launch to Crashlytics. The negative
 * button only runs its callback and dismisses. isRateAppMenuShown reads back the flag set on the
 * positive path.
 */
package app.prefs

import android.app.Activity
import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.core.graphics.drawable.toDrawable
import app.ui.util.attachBounceAnimationToGroups
import app.ui.util.hide
import app.ui.util.show
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.component.NoteItButton
import me.valnerix.noteit.presentation.component.text

class RateAppDialog(private val activity: Activity) {
    fun attachRateDialog(
        view: View,
        onClick: () -> Unit,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit
    ) {
        view.show()
        view.setOnClickListener { v: View ->
            showRateDialog(onClick, onPositiveClick, onNegativeClick, v)
        }
    }

    private fun showRateDialog(
        onClick: () -> Unit,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
        view: View
    ) {
        // The tap callback runs first, before the dialog is inflated or shown.
        onClick()
        val message = activity.getString(R.string.dialog_rate_app_message)
        val rate = activity.getString(R.string.dialog_rate_app_positive)
        // The cancel label comes from the framework's resources, not the app's, so it follows the
        // system locale.
        val cancel = Resources.getSystem().getString(android.R.string.cancel)

        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_rate_app)

        dialog.findViewById<NoteItButton>(R.id.dialog_rate_app_positive)?.attachBounceAnimationToGroups(
            scale = 0.06f
        )
        dialog.findViewById<NoteItButton>(R.id.dialog_rate_app_negative)?.attachBounceAnimationToGroups(
            scale = 0.06f
        )

        // A transparent window background leaves only the layout's own background visible.
        dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

        val titleTextView = dialog.findViewById<TextView>(R.id.dialog_rate_app_title)
        val messageTextView = dialog.findViewById<TextView>(R.id.dialog_rate_app_message)
        val ok = dialog.findViewById<NoteItButton>(R.id.dialog_rate_app_positive)
        val cancelBtn = dialog.findViewById<NoteItButton>(R.id.dialog_rate_app_negative)

        // The layout's title is hidden, so only the message and the two buttons show.
        titleTextView.hide()
        messageTextView.text = message

        if (rate != null) {
            ok.text = rate
        }

        if (cancel == null) {
            cancelBtn.hide()
        } else {
            cancelBtn.text = cancel
        }

        // The flag is stored before onPositiveClick, so the callback already sees
        // isRateAppMenuShown as true. The dialog is dismissed as soon as the review request
        // starts, without waiting for the asynchronous flow to finish.
        ok.setOnClickListener {
            markRateAppMenuShown()
            onPositiveClick()
            val manager = ReviewManagerFactory.create(activity)
            manager.requestReviewFlow().addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val reviewInfo = task.result
                    manager.launchReviewFlow(activity, reviewInfo)
                        .addOnCompleteListener { launchTask ->
                            if (!launchTask.isSuccessful) {
                                launchTask.exception?.let {
                                    Firebase.crashlytics.recordException(it)
                                }
                            }
                        }
                } else {
                    task.exception?.let {
                        Firebase.crashlytics.recordException(it)
                    }
                }
            }
            dialog.dismiss()
        }

        cancelBtn.setOnClickListener {
            onNegativeClick()
            dialog.dismiss()
        }

        dialog.setOnDismissListener { }

        dialog.show()
    }

    private fun markRateAppMenuShown() {
        PrefsHelper.getPreferences(activity)
            .edit().putBoolean(KEY_RATE_APP_MENU, true)
            .apply()
    }

    /**
     * False until the positive button has been pressed once; the cancel button never sets it.
     */
    fun isRateAppMenuShown(): Boolean {
        return PrefsHelper.getPreferences(activity)
            .getBoolean(KEY_RATE_APP_MENU, false)
    }

    companion object {
        private const val KEY_RATE_APP_MENU = "RATE_APP_MENU"
    }
}
