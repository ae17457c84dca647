package uimodel

/**
 * What the repair screens ask of the sheet controller through RepairViewModel.sendIntent: show the
 * "streak repaired" sheet, leave for the diamond offer, or show the repair sheet.
 */
enum class RepairIntent {
    STREAK_REPAIRED_MODAL,
    OPEN_DIAMOND_BOTTOM_SHEET,
    SHOW_MODAL,
}
