/*
 * Builds a User from an id and partner ids, leaving every optional field null.
 */
package app.model

class UserFactory {
    fun createUser(id: String, partnerIds: List<String> = emptyList()): User {
        return User(
            id = id,
            partnerIds = partnerIds
        )
    }
}
