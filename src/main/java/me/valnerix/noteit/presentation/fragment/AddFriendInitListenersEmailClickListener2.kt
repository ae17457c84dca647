/*
 * On a dialog button press, opens an email to support whose message carries the stored user id,
 * then closes the dialog either way.
 */
package me.valnerix.noteit.presentation.fragment

import android.content.DialogInterface
import app.core.ContextUtils
import me.valnerix.noteit.R
import app.prefs.PrefsHelper

class AddFriendInitListenersEmailClickListener2(
    private val fragment: AddFriendFragment
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // requireContext throws if the fragment is no longer attached when the button is pressed.
        val context = fragment.requireContext()

        // orEmpty keeps a missing id from reaching the formatted message as null.
        val userId = PrefsHelper.getUserId(context).orEmpty()

        val activity = fragment.activity
        // Without an activity no email is started, but the dialog below still closes.
        if (activity != null) {

            ContextUtils.sendEmail(
                activity = activity,
                email = "support@company.example",
                emailSubject = fragment.getString(R.string.about_send_email_subject1),
                emailMessage = fragment.getString(
                    R.string.warning_send_email_receive_friend_msg,
                    userId,
                    "2.12.0",
                    176
                )
            )
        }

        dialog.dismiss()
    }

}
