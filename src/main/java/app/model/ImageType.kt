package app.model

import me.valnerix.noteit.R

/**
 * Where an image or video goes: the share targets (with the app package that receives the share,
 * its label, icon and analytics tag; MESSENGER, DEVICE and GOOGLE need no package) and the kinds
 * of image kept in the cache (AI_IMAGE, PHOTO, IMAGE), which only name a file.
 */
enum class ImageType(
    val packageName: String? = null,
    val label: String = "",
    val iconRes: Int = 0,
    val analyticsTag: String = "",
) {
    SNAPCHAT("com.snapchat.android", "Snapchat", R.drawable.ic_snapchat, "snapchat_pressed"),
    INSTAGRAM("com.instagram.android", "Instagram", R.drawable.ic_instagram, "instagram_pressed"),
    TIKTOK("com.zhiliaoapp.musically", "TikTok", R.drawable.ic_tiktok, "tiktok_pressed"),
    WHATSAPP("com.whatsapp", "Whatsapp", R.drawable.ic_whatsapp, "whatsapp_pressed"),
    MESSENGER(label = "SMS", iconRes = R.drawable.ic_sms, analyticsTag = "sms_pressed"),
    DEVICE(analyticsTag = "download_pressed"),
    GOOGLE(label = "Google", iconRes = R.drawable.ic_google, analyticsTag = "google_pressed"),
    AI_IMAGE,
    PHOTO,
    IMAGE;

    val trackingName: String
        get() = analyticsTag}
