/*
 * Moshi adapter that turns a JSON string into the narrowest number it parses as, or else keeps the
 * string.
 */
package me.valnerix.noteit.data.util

import com.squareup.moshi.FromJson

class IntegerMoshiAdapter {

    @FromJson
    fun fromJson(str: String): Any {
        var outVal: Any = str
        try {
            // Tried in the order Int, Long, Double: "42" gives Int 42, "3000000000" overflows Int
            // and gives Long, "1.5" gives Double, and "abc" stays a String.
            outVal = Integer.parseInt(str)
        } catch (e: NumberFormatException) {
            try {
                outVal = java.lang.Long.parseLong(str)
            } catch (e2: NumberFormatException) {
                try {
                    outVal = java.lang.Double.parseDouble(str)
                } catch (e3: NumberFormatException) {
                    // Doesn't matter, since already String
                }
            }
        }
        return outVal
    }
}
