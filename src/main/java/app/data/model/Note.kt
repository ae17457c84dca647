package app.data.model

/**
 * A note being sent, known by its local (pending) id.
 */
data class Note(val id: String)
