/*
 * Parcelable question-and-answer entry with an expanded flag, collapsed by default and mutable so
 * it can be toggled in place.
 */
package me.valnerix.noteit.domain.model

import android.os.Parcel
import android.os.Parcelable

data class FaqModel(
	val question: String,
	val answer: String,
	var expanded: Boolean = false
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		dest.writeString(question)
		dest.writeString(answer)
		// The flag is parceled as 1 or 0, and on reading any nonzero value counts as expanded.
		dest.writeInt(if (expanded) 1 else 0)
	}

	class FaqModelParcelCreator :Parcelable.Creator<FaqModel> {
		override fun createFromParcel(parcel: Parcel): FaqModel {
			// Reads the question, the answer, then the flag, in the order writeToParcel writes
			// them. The !! throws if a null string was parceled.
			return FaqModel(parcel.readString()!!, parcel.readString()!!,parcel.readInt() != 0)
		}

		override fun newArray(size: Int): Array<FaqModel?> {
			return arrayOfNulls(size)
		}
	}
companion object {
 @JvmField
 val CREATOR: Parcelable.Creator<FaqModel> = FaqModelParcelCreator()
}
}
