package h1

import androidx.fragment.app.Fragment
import f1.SheetHelper

/** Makes a sheet's SheetHelper. */
object SheetHelpers {
    fun create(sheet: Fragment) = SheetHelper(sheet)
}
