package app.dralavia

import androidx.room.Dao

/**
 * The DAO of ProfileDatabase. No caller queries it yet, so it declares no methods.
 */
@Dao
interface ProfileDao
