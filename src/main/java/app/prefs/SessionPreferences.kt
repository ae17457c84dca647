/*
 * Keeps per-user session values in SharedPreferences by putting the id from SessionManager in
 * front of every key, so the same method reads different stored values depending on who is signed
 * in when it is called. Each public getter or setter passes a fixed key to one of the private read
 * helpers or updateValue overloads. Those helpers look up the prefix on every call, and a null id
 * makes reads return their fallback. Integer values treat a stored -1 as unset and give callers
 * null.
 */
package app.prefs

import android.content.SharedPreferences
import app.prefs.PrefsHelper.putValue
import app.widget.SessionManager

class SessionPreferences(private val prefs: SharedPreferences, private val session: SessionManager) {

    fun hasLastStreakImage(): Boolean = readBoolean("preferences.HAS_LAST_STREAK_IMAGE", false)
    fun setHasLastStreakImage(value: Boolean) = updateValue("preferences.HAS_LAST_STREAK_IMAGE", value)

    fun getLastNotesPhotoRecord(): String? = readString("preferences.LAST_NOTES_PHOTO_RECORD")
    fun setLastNotesPhotoRecord(value: String?) = updateValue("preferences.LAST_NOTES_PHOTO_RECORD", value)
    var lastNotesPhotoRecord: String?
        @JvmName("lastNotesPhotoRecord") get() = getLastNotesPhotoRecord()
        @JvmName("lastNotesPhotoRecord") set(value) = setLastNotesPhotoRecord(value)

    fun getSketchNoteSelectedFilter(): Int? = readInt("preferences.SKETCH_NOTE_SELECTED_FILTER")
    fun setSketchNoteSelectedFilter(value: Int?) = updateValue("preferences.SKETCH_NOTE_SELECTED_FILTER", value)

    /**
     * This key and the two drawing flags lack the "preferences." part the others have; renaming
     * any key string leaves values already stored under the old name unread.
     */
    fun getSketchNote(): String? = readString("SKETCH_NOTE")
    fun setSketchNote(value: String?) = updateValue("SKETCH_NOTE", value)

    /**
     * A missing value, a missing user and a stored -1 all come back from readInt as null, and this
     * getter shows each of them as 0.
     */
    fun getSketchNoteToolsCount(): Int = readInt("preferences.SKETCH_NOTE_TOOLS_COUNT") ?: 0
    fun setSketchNoteToolsCount(value: Int) = updateValue("preferences.SKETCH_NOTE_TOOLS_COUNT", value)

    fun hasImageSketchNote(): Boolean = readBoolean("preferences.HAS_IMAGE_SKETCH_NOTE", false)
    fun setHasImageSketchNote(value: Boolean) = updateValue("preferences.HAS_IMAGE_SKETCH_NOTE", value)

    fun isSketchNoteFromGallery(): Boolean = readBoolean("preferences.IS_SKETCH_NOTE_FROM_GALLERY", false)
    fun setSketchNoteFromGallery(value: Boolean) = updateValue("preferences.IS_SKETCH_NOTE_FROM_GALLERY", value)

    fun getNumberOfNotesWithVideoSent(): Int? = readInt("preferences.NUMBER_OF_NOTES_WITH_VIDEO_SENT")
    fun setNumberOfNotesWithVideoSent(value: Int?) = updateValue("preferences.NUMBER_OF_NOTES_WITH_VIDEO_SENT", value)

    fun setHasReceivedDrawings(value: Boolean) = updateValue("HAS_RECEIVED_DRAWINGS", value)
    fun setHasSentDrawings(value: Boolean) = updateValue("HAS_SENT_DRAWINGS", value)

    fun getNumberOfVideosStuck(): Int? = readInt("preferences.NUMBER_OF_VIDEOS_STUCK")
    fun setNumberOfVideosStuck(value: Int?) = updateValue("preferences.NUMBER_OF_VIDEOS_STUCK", value)

    fun setHasName(value: Boolean) = updateValue("preferences.HAS_NAME", value)
    fun hasName(): Boolean = readBoolean("preferences.HAS_NAME", false)

    fun setHasEverSentVideo(value: Boolean) = updateValue("preferences.HAS_EVER_SENT_VIDEO", value)

    fun setBannerExpanded(value: Boolean) = updateValue("preferences.IS_BANNER_EXPANDED", value)
    fun isBannerExpanded(): Boolean = readBoolean("preferences.IS_BANNER_EXPANDED", false)

    fun setUseVideoAudio(value: Boolean?) = updateValue("preferences.USE_VIDEO_AUDIO", value)
    /**
     * This never returns null despite its type, because readBoolean falls back to false when the
     * key is unset or no user is signed in.
     */
    fun getUseVideoAudio(): Boolean? = readBoolean("preferences.USE_VIDEO_AUDIO", false)

    fun setVideoRecording(value: String?) = updateValue("preferences.VIDEO_RECORDING", value)
    fun getVideoRecording(): String? = readString("preferences.VIDEO_RECORDING")

    fun setSelectedTheme(value: Int) = updateValue("preferences.SELECTED_THEME", value)
    fun getSelectedTheme(): Int = readInt("preferences.SELECTED_THEME") ?: 0

    /**
     * The getter is renamed for the same reason as lastNotesPhotoRecord, since its default JVM
     * name getSelectedTheme clashes with the function above; it reads the same key and gives 0
     * when unset.
     */
    val selectedTheme: Int
        @JvmName("selectedThemeValue") get() = getSelectedTheme()

    // Keys are stored per user; without a signed-in user nothing is written
    private fun updateValue(key: String, value: Boolean?) {
        // The prefix is joined to the key with no separator, so user id "u1" and key
        // "preferences.HAS_NAME" become "u1preferences.HAS_NAME".
        val prefix = userPrefix ?: return
        prefs.putValue(prefix + key, value)
    }

    private fun updateValue(key: String, value: String?) {
        val prefix = userPrefix ?: return
        prefs.putValue(prefix + key, value)
    }

    private fun updateValue(key: String, value: Int?) {
        val prefix = userPrefix ?: return
        prefs.putValue(prefix + key, value)
    }

    private fun readBoolean(key: String, default: Boolean): Boolean {
        val prefix = userPrefix ?: return default
        return prefs.getBoolean(prefix + key, default)
    }

    private fun readString(key: String): String? {
        val prefix = userPrefix ?: return null
        return prefs.getString(prefix + key, null)
    }

    // -1 marks an unset value
    private fun readInt(key: String): Int? {
        val prefix = userPrefix ?: return null
        // A stored -1 cannot be told apart from a value that was never set, so
        // setNumberOfVideosStuck(-1) followed by getNumberOfVideosStuck() gives null.
        val value = prefs.getInt(prefix + key, -1)
        return if (value == -1) null else value
    }

    /**
     * This is evaluated on each access rather than held, so a change of signed-in user takes
     * effect at the very next read or write.
     */
    private val userPrefix: String?
        get() = session.userId
}
