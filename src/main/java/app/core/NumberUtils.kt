/*
 * Tests an Int for evenness; -4 gives remainder 0, so true.
 */
package app.core

fun isEven(number: Int): Boolean = number % 2 == 0
