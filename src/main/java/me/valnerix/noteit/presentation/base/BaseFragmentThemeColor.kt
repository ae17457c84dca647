package me.valnerix.noteit.presentation.base

/**
 * The theme's primary colour as a property, over BaseFragment.getThemePrimaryColor().
 */
val BaseFragment<*>.themePrimaryColor: Int
    get() = getThemePrimaryColor()
