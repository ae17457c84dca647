/*
 * Pairs a text with an int icon and sends them through a Parcel as a string followed by an int.
 * createFromParcel reads them back in the same order. It asserts that the string is non-null, so
 * it throws if that slot holds null.
 */
package me.valnerix.noteit.presentation.model

import android.os.Parcel
import android.os.Parcelable

class HelpDialogSimplerItem(val text: String, val icon: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpDialogSimplerItem> {
        override fun createFromParcel(parcel: Parcel): HelpDialogSimplerItem {
            return HelpDialogSimplerItem(
                parcel.readString()!!, parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<HelpDialogSimplerItem?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeInt(icon)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HelpDialogSimplerItem) return false

        if (text != other.text) return false
        if (icon != other.icon) return false

        return true
    }

    /**
     * Equal items give equal hashes because both fields feed the result. For example, a text whose
     * hash is 5 and icon 2 give 31 * 5 + 2 = 157.
     */
    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon
        return result
    }

    override fun toString(): String {
        return "HelpDialogSimplerItem(text=$text, icon=$icon)"
    }
}
