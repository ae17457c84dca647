package me.valnerix.noteit.presentation.bottomsheet

import com.mixpanel.android.mpmetrics.MixpanelAPI
import me.valnerix.noteit.presentation.activity.MainActivity

/** The activity's analytics client under the video edit sheet's name; null until it is injected. */
fun MainActivity.getMixPanel(): MixpanelAPI? = getAnalyticsLogger()
