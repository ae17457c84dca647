package me.valnerix.noteit.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.google.firebase.Timestamp

data class Drawing(
	val id: String,
	val partnerId: String,
	var rawVideoUrl: String? = null,
	var tiktokVideoUrl: String? = null,
	var thumbUrl: String? = null,
	val url: String,
	var isRead: Boolean,
	val createdAt: Timestamp? = null,
	val textInputs: List<String>? = null,
	val localId: String? = null,
	val isFromCameraRoll: Boolean? = null,
	val hasImage: Boolean? = null,
	val isNoteArchived: Boolean? = null,
	val commentText: String? = null,
	val commentImageUrl: String? = null,
) : Parcelable {

	/** The drawing's image URL under the name the share screens read. */
	val imageUrl: String
		get() = url

	/** The drawing's video URL under the name the share screens read. */
	val videoUrl: String?
		get() = rawVideoUrl

	/** The names the playback screen reads: the image it shows, the video, when it was sent. */
	val backgroundUrl: String
		get() = url

	val thumbnailUrl: String?
		get() = rawVideoUrl

	val createdOn: Timestamp?
		get() = createdAt

	/** The note's id, under which the playback screen uploads its TikTok video. */
	val name: String
		get() = id

	/** The server keeps no sound with a note. */
	val tiktokSoundId: String?
		get() = null

	val audioRes: String?
		get() = null

	/** When the drawing was sent, under the name the received-note screen reads. */
	val timestamp: Timestamp?
		get() = createdAt

	/** Whether the drawing was read, under the name the received-note screen reads. */
	val isSeen: Boolean
		get() = isRead

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The write order must match createFromParcel exactly. Changing one side alone shifts every
	 * field read after it.
	 */
	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		dest.writeString(id)
		dest.writeString(partnerId)
		dest.writeString(rawVideoUrl)
		dest.writeString(tiktokVideoUrl)
		dest.writeString(thumbUrl)
		dest.writeString(url)
		dest.writeInt(if (isRead) 1 else 0)
		dest.writeParcelable(createdAt,flags)
		dest.writeStringList(textInputs)
		dest.writeString(localId)
		// Each nullable Boolean writes a presence flag first. Null writes 0, false writes 1 then
		// 0, and true writes 1 then 1.
		isFromCameraRoll.let {
			if (it == null){
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (it) 1 else 0)
			}
		}
		hasImage.let {
			if (it == null){
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (it) 1 else 0)
			}
		}
		isNoteArchived.let {
			if (it == null){
				dest.writeInt(0)
			} else {
				dest.writeInt(1)
				dest.writeInt(if (it) 1 else 0)
			}
		}
		dest.writeString(commentText)
		dest.writeString(commentImageUrl)
	}

	class DrawingParcelCreator : Parcelable.Creator<Drawing> {
		override fun createFromParcel(parcel: Parcel): Drawing{
			// id, partnerId and url are asserted non-null, so a null in any of those slots throws.
			return Drawing(parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()!!,
				parcel.readInt() != 0,
				parcel.readParcelable(Drawing::class.java.classLoader),
				parcel.createStringArrayList(),
				parcel.readString(),
				if (parcel.readInt() == 0) {
					null
				} else {
					parcel.readInt() != 0
				},
				if (parcel.readInt() == 0){
					null
				} else {
					parcel.readInt() != 0
				},
				if (parcel.readInt() == 0){
					null
				} else {
					parcel.readInt() != 0
				},
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Drawing?> {
			return arrayOfNulls(size)
		}
	}
	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<Drawing> = DrawingParcelCreator()
	}
}
