package f1

import androidx.fragment.app.Fragment

/** A sheet's helper as RoseScreenStreakBottomSheet holds it (made by h1.SheetHelpers); the sheet calls none of its members. */
class SheetHelper(val sheet: Fragment)
