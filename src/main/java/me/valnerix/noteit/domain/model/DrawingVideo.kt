/*
 * Parcelable pairing of a Drawing with a selection flag that defaults to selected.
 */
package me.valnerix.noteit.domain.model

import android.os.Parcel
import android.os.Parcelable

data class DrawingVideo(
	val drawing: Drawing,
	var selected: Boolean = true
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		// The drawing's fields are written inline, with no length or marker, and the flag follows
		// them, so reading must take the drawing first.
		drawing.writeToParcel(dest,flags)
		dest.writeInt(if (selected) 1 else 0)
	}

	class DrawingVideoParcelCreator : Parcelable.Creator<DrawingVideo> {
		override fun createFromParcel(parcel: Parcel): DrawingVideo {
			// Delegates to Drawing's own creator so the flag is read only after every drawing
			// field has been consumed.
			return DrawingVideo(Drawing.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<DrawingVideo?> {
			return arrayOfNulls(size)
		}
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<DrawingVideo> = DrawingVideoParcelCreator()
	}
}
