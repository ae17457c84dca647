package me.valnerix.noteit.presentation.component

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding.SettingsBinding

// SelectedFriendsComponent's names for the views of its layout binding: three avatar slots
// (a section holding a ProfileComponent each), the overflow count and the arc behind it.

internal val SettingsBinding.imageParentLayout1: ConstraintLayout
    get() = generalSection

internal val SettingsBinding.imageParentLayout2: ConstraintLayout
    get() = privacySection

internal val SettingsBinding.imageParentLayout3: ConstraintLayout
    get() = aboutSection

internal val SettingsBinding.imageProfileButton1: ProfileComponent
    get() = accountComponent

internal val SettingsBinding.imageProfileButton2: ProfileComponent
    get() = notificationsComponent

internal val SettingsBinding.imageProfileButton3: ProfileComponent
    get() = themeComponent

internal val SettingsBinding.txtCount: TextView
    get() = versionText

internal val SettingsBinding.imageArc: View
    get() = dividerView
