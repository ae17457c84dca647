/*
 * Splits a name at its first space: "a b c" gives "a" and "b c", and a name without a space
 * becomes the whole first name.
 */
package app.ui.util

class NameSplitter {

    fun String.firstWord() = substring(0, indexOf(' '))

    fun String.lastWord() = substring(indexOf(' ') + 1, lastIndex + 1)

    fun split(name: String): NoteitName {
        var firstName = name
        var lastName = ""
        if (name.contains(" ")) {
            firstName = name.firstWord()
            lastName = name.lastWord()
        }
        return NoteitName(firstName, lastName)
    }
}
