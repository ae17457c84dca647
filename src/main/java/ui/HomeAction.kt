package ui

/**
 * What another screen asks the home screen to do through HomeViewModel.openShareAction.
 */
enum class HomeAction {
    OPEN_SHARE_ACTION,
}
