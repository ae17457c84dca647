/*
 * Hand-written view holder for a timeline comment row. The only constructor is private, so callers
 * go through inflate, which creates the row and wraps it. Each property then looks its view up
 * once from root, in declaration order, while the object is built.
 */
package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import me.valnerix.noteit.R
import me.valnerix.noteit.presentation.component.ProfileComponent
import me.valnerix.noteit.presentation.util.RoundedCornerView

/** View binding of a timeline comment row (item_timeline_comment). */
class NoteItemBinding private constructor(val root: View) {
    /**
     * A missing id fails construction with a NullPointerException, because findViewById's
     * platform-typed result is stored in a non-null property. A view of another type throws
     * ClassCastException.
     */
    val cardviewItem: CardView = root.findViewById(R.id.id_7f0a0167)
    val noteBody: TextView = root.findViewById(R.id.id_7f0a0587)
    val noteAuthor: TextView = root.findViewById(R.id.id_7f0a0535)
    val leftDivider: View = root.findViewById(R.id.id_7f0a00b8)
    val rightDivider: View = root.findViewById(R.id.id_7f0a00ba)
    val viewCornerDecoration: RoundedCornerView = root.findViewById(R.id.id_7f0a05a2)
    val ownerComponent: ProfileComponent = root.findViewById(R.id.id_7f0a03fa)
    val colorIcon: ImageView = root.findViewById(R.id.id_7f0a02fe)
    val txtDate: TextView = root.findViewById(R.id.id_7f0a0519)
    val txtTime: TextView = root.findViewById(R.id.id_7f0a0586)
    val llTime: LinearLayoutCompat = root.findViewById(R.id.id_7f0a0346)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            NoteItemBinding(inflater.inflate(R.layout.item_timeline_comment, parent, attachToParent))
    }
}
