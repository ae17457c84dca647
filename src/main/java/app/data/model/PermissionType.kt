package app.data.model

/**
 * The permissions the permission screen asks for, in the order it asks.
 */
enum class PermissionType {
    NOTIFICATION,
    CONTACTS
}
