package app.databinding

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

/** The views of detail_base (the received-gift sheet) under the names GiftReceivedBottomSheet reads them by. */
val DetailBaseBinding.btnNext: ViewGroup get() = rootLayout
val DetailBaseBinding.ivAvatar: ImageView get() = thirdImage
val DetailBaseBinding.layoutContent: ViewGroup get() = buttonsLayout
val DetailBaseBinding.tvContent: TextView get() = titleText
val DetailBaseBinding.tvHeader: TextView get() = bodyText
val DetailBaseBinding.tvSubtitle: TextView get() = footerText
