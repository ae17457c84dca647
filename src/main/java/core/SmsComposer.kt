package core

import android.app.Activity
import android.content.Intent
import android.net.Uri

/**
 * Opens the SMS app addressed to phoneNumber with message as the draft. Throws
 * ActivityNotFoundException when no app handles SMS (Fragment.tryDial relies on that).
 */
fun Activity.openSms(phoneNumber: String, message: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber"))
    intent.putExtra("sms_body", message)
    startActivity(intent)
}
