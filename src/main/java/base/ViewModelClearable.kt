package base

/**
 * A view model a screen hands to its base, which shows the model's messages and loading states.
 */
typealias ViewModelClearable = BaseViewModel
