/*
 * Enum of the four playback speed multipliers, from 0.5x to 3x, each with an icon and a label
 * resource id. Extra getters and current() return the same values under other names. It parcels by
 * constant name, not by ordinal.
 */
package me.valnerix.noteit.domain.model

import android.os.Parcel
import android.os.Parcelable

import me.valnerix.noteit.R

enum class VideoSpeedsAllowedEnum(val speed: Float, val drawable: Int, val description: Int) :
	Parcelable {
	SLOW(0.5f, R.drawable.ic_speed_07, R.string.slow),
	DEFAULT(1f, R.drawable.ic_speed_default, R.string.normal),
	FAST(2f, R.drawable.ic_speed_2_0, R.string.fast),
	VERYFAST(3f, R.drawable.ic_speed_3_0, R.string.very_fast),
	;

	/**
	 * Same as speed: for example, FAST gives 2f and SLOW gives 0.5f.
	 */
	val value: Float
		get() = speed

	/** The edit sheet's names for the label and icon. */
	val labelRes: Int
		get() = description

	val iconRes: Int
		get() = drawable

	/** The speed, as the share screen passes it to video processing. */
	fun current(): Float = speed

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Only the constant's name is written, because the speed and resource ids come back from
		// the constant itself.
		dest.writeString(name)
	}

	class VideoSpeedsAllowedEnumParcelCreator : Parcelable.Creator<VideoSpeedsAllowedEnum> {
		override fun createFromParcel(parcel: Parcel): VideoSpeedsAllowedEnum {
			// valueOf throws IllegalArgumentException for a name that matches no constant, and the
			// !! throws on a null string.
			return valueOf(parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<VideoSpeedsAllowedEnum?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<VideoSpeedsAllowedEnum> = VideoSpeedsAllowedEnumParcelCreator()

	}
}
