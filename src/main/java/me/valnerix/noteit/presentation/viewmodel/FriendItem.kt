package me.valnerix.noteit.presentation.viewmodel

import app.data.model.FriendViewData

/**
 * An entry of the home friends list, the friends shared notes go to.
 */
typealias FriendItem = FriendViewData
