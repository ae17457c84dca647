package me.valnerix.noteit.presentation.fragment

import me.valnerix.noteit.presentation.viewmodel.HomeViewModel

/**
 * Called by the screens after the partners changed (a premium/partner event): reloads the home
 * data (invitations and streak) the way reload() does after the link state changed.
 */
fun HomeViewModel.showWelcome() = reload()
