/*
 * Profile name that is either empty or set; both cases expose the wrapped name through value.
 */
package app.data.model

import app.ui.util.NoteitName

sealed class ProfileName(val value: NoteitName) {
    class Empty(val emptyName: NoteitName) : ProfileName(emptyName)
    class Named(name: NoteitName) : ProfileName(name)
}
