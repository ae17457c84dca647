/*
 * Extension properties give CardListBinding's views a second set of names. Each getter only
 * returns a view the binding already holds, so both names reach the same object and nothing is
 * inflated or stored.
 */
package app.databinding

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The views of card_list (the Diamond screen) under the names DiamondFragment reads them by. */
val CardListBinding.btnBecomeDiamond: ViewGroup get() = rootLayout
val CardListBinding.btnDown: ImageView get() = iconView
val CardListBinding.contentLayout: ViewGroup get() = headerLayout
val CardListBinding.iconDiamondButton: ImageView get() = secondIcon
val CardListBinding.recyclerView: RecyclerView get() = recyclerList
val CardListBinding.txtButton: TextView get() = titleText
val CardListBinding.txtPrice: View get() = subtitleText
val CardListBinding.txtTerms: TextView get() = countText
