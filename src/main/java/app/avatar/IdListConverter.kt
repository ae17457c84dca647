package app.avatar

import androidx.room.TypeConverter
import com.google.gson.Gson

/**
 * Stores an IdList as a JSON array of strings, so ids or text inputs that contain commas or quotes
 * come back unchanged. Null values never reach it: the DAOs bind and read NULL themselves.
 */
class IdListConverter {
    private val gson = Gson()

    @TypeConverter
    fun fromIdList(idList: IdList): String = gson.toJson(idList.ids)

    @TypeConverter
    fun toIdList(value: String): IdList = IdList(gson.fromJson(value, Array<String>::class.java).toList())
}
