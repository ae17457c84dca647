package app.avatar

/**
 * A list of ids stored in a single column. IdListConverter writes it as text and reads it back.
 */
data class IdList(val ids: List<String>)
