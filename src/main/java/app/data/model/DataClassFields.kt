/*
 * Pairs a field name with its value, which may be null.
 */
package app.data.model

data class DataClassFields(
    val name:String,
    val value:Any?
)
