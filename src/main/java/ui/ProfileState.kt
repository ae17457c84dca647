package ui

/**
 * The signed-in user's profile as the rose sheet reads it: item is the current partner (title =
 * the partner's first name) and members are both users of the pair, the signed-in user first.
 */
data class ProfileState(
    val item: Item,
    val members: Members?,
) {
    data class Title(val text: String)
    data class Item(val title: Title)
    data class Member(val id: String?, val name: String?)
    data class Members(val items: List<Member>)
}
