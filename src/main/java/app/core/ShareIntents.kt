package app.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Share intents for invite messages: the system chooser, the SMS composer, and WhatsApp or
 * Instagram directly by package.
 */
fun Context.shareText(text: String) = ContextUtils.shareText(this, text)

/** Opens the SMS composer with the message and no recipient. */
fun Activity.openSmsComposer(message: String) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"))
    intent.putExtra("sms_body", message)
    startActivity(intent)
}

/** Sends the message to the phone number's WhatsApp chat. */
fun Activity.sendWhatsappMessage(message: String, phone: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        setPackage(WHATSAPP_PACKAGE)
        putExtra(Intent.EXTRA_TEXT, message)
        putExtra("jid", "${phone.filter { it.isDigit() }}@s.whatsapp.net")
    }
    startActivity(intent)
}

fun Activity.shareToWhatsapp(message: String) = shareToPackage(message, WHATSAPP_PACKAGE)

fun Activity.shareToInstagram(message: String) = shareToPackage(message, "com.instagram.android")

/** Hands a video file to Instagram through the app's FileProvider. */
fun Activity.shareToInstagram(file: java.io.File) {
    val uri = androidx.core.content.FileProvider.getUriForFile(this, "com.example.app.fileprovider", file)
    startActivity(Intent(Intent.ACTION_SEND).setType("video/*").setPackage("com.instagram.android")
        .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
}

private fun Activity.shareToPackage(message: String, pack: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        setPackage(pack)
        putExtra(Intent.EXTRA_TEXT, message)
    }
    startActivity(intent)
}

private const val WHATSAPP_PACKAGE = "com.whatsapp"
