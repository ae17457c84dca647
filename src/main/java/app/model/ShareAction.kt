/*
 * A closed set of share choices, where only SharePack carries data, its pack string.
 */
package app.model

sealed class ShareAction {
    object ShareGeneric : ShareAction()
    object ShareLink : ShareAction()
    class SharePack(val pack: String) : ShareAction()
}
