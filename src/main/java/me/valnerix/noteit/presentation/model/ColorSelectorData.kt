/*
 * Holds a color and an alpha value as two mutable ints that can travel through a Parcel, color
 * first and then alpha. The private Parcel constructor reads them back in that same order, and
 * equality and hashing use both fields.
 */
package me.valnerix.noteit.presentation.model

import android.os.Parcel
import android.os.Parcelable

class ColorSelectorData(var color: Int, var alpha: Int) : Parcelable {
    companion object CREATOR : Parcelable.Creator<ColorSelectorData> {
        override fun createFromParcel(parcel: Parcel): ColorSelectorData {
            return ColorSelectorData(parcel)
        }

        override fun newArray(size: Int): Array<ColorSelectorData?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads in the order writeToParcel writes. Swapping either side's order would silently swap
     * color and alpha.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(color)
        parcel.writeInt(alpha)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ColorSelectorData) return false

        if (color != other.color) return false
        if (alpha != other.alpha) return false

        return true
    }

    override fun hashCode(): Int {
        var result = color.hashCode()
        // For example, color 1 and alpha 2 give 31 * 1 + 2 = 33.
        result = 31 * result + alpha.hashCode()
        return result
    }

    override fun toString(): String {
        return "ColorSelectorData(color=$color, alpha=$alpha)"
    }
}
