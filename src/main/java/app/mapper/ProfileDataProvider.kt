/*
 * Holds an AvatarMapper and the user preferences as constructor dependencies.
 */
package app.mapper

import app.prefs.UserPreferences

class ProfileDataProvider(
    private val profileDataMapper: AvatarMapper,
    private val simplePreferences: UserPreferences
)
