/*
 * Converts between user network DTOs and domain models. toUserModel and toUserDto translate the
 * stored user record. mapUserMe builds a UserMe from the profile response by handing each nested
 * part to a private mapper, and toUserModelFromUserMe then derives a User from that UserMe.
 * Missing nested data falls back to defaults: notification flags become true, streak counts become
 * 0, and dates that are missing or can't be parsed become null.
 */
package app.mapper

import app.ffmpeg.monitor.DateFormats
import app.model.Entitlements
import app.model.NotificationPreferences
import app.model.PartnerData
import app.model.PartnerItem
import app.model.PremiumLevel
import app.model.ScorestreakData
import app.model.StreakStatus
import app.model.SubscriptionData
import app.model.User
import app.model.UserMe
import app.model.UserPreferences
import app.partner.PartnerType
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.valnerix.noteit.data.model.EntitlementsDTO
import me.valnerix.noteit.data.model.NameDTO
import me.valnerix.noteit.data.model.NotificationsDTO
import me.valnerix.noteit.data.model.PartnerDataDTO
import me.valnerix.noteit.data.model.SettingsDTO
import me.valnerix.noteit.data.model.SubscriptionDTO
import me.valnerix.noteit.data.model.UserDTO
import me.valnerix.noteit.data.model.UserSettings

class UserMapper {

    /**
     * Converts a UserDTO into the User domain model
     */
    fun toUserModel(id: String, entity: UserDTO): User {
        // A null partnerIds list becomes empty, and maxFriends and partnerData are left to the
        // constructor's defaults.
        return User(
            id = id,
            partnerIds = entity.partnerIds ?: emptyList(),
            oldPartnerId = entity.partnerId,
            settings = entity.settings,
        )
    }

    /**
     * Convert User domain model into UserDTO
     */
    fun toUserDto(domainModel: User): UserDTO {
        // Arguments are positional, so their order must match UserDTO's parameters, and the fourth
        // is always passed as null.
        return UserDTO(
            domainModel.partnerIds,
            domainModel.oldPartnerId,
            domainModel.settings,
            null,
        )
    }

    fun mapUserMe(dto: NameDTO?): UserMe? {
        // A null DTO or null data yields null rather than a partial UserMe.
        val data = dto?.data ?: return null

        return UserMe(
            id = data.id,
            firebaseId = data.firebaseId,
            firstName = data.firstName,
            lastName = data.lastName,
            avatarUrl = data.avatarUrl,
            thumbUrl = data.thumbnailAvatarUrl,
            settings = mapSettings(data.settings),
            subscription = mapSubscription(data.subscription),
            partnerData = mapPartnerData(data.partnerData),
            entitlements = mapEntitlements(data.entitlements),
        )
    }

    /**
     * Always returns preferences, even for a null DTO, so the notification defaults below still
     * apply.
     */
    private fun mapSettings(dto: SettingsDTO?): UserPreferences = UserPreferences(
        notifications = mapNotifications(dto?.notifications),
    )

    /**
     * Absent flags default to true, meaning notifications stay on unless the server says
     * otherwise.
     */
    private fun mapNotifications(dto: NotificationsDTO?): NotificationPreferences = NotificationPreferences(
        newNotes = dto?.newNotes ?: true,
        scorestreakExpiration = dto?.scorestreakExpiration ?: true,
    )

    private fun mapSubscription(dto: SubscriptionDTO?): SubscriptionData? = dto?.let {
        SubscriptionData(
            now = it.now,
            currentLevel = PremiumLevel.fromLabel(it.currentLevel),
            lastPremiumLevel = it.lastPremiumLevel,
            lastPremiumStartedAt = it.lastPremiumStartedAt,
            lastPremiumEndedAt = it.lastPremiumEndedAt,
        )
    }

    private fun mapPartnerData(dto: PartnerDataDTO?): PartnerData? = dto?.let {
        PartnerData(
            numOfPartners = it.numOfPartners,
            partners = it.partners.map { partner ->
                val now = partner.scorestreak?.now
                // streakEndsAt is parsed to a Date, while now is kept as the raw string.
                val streakEndsAt = parseDate(partner.scorestreak?.streakEndsAt)
                // Milliseconds from the device clock to the server's now value, or null when that
                // value is missing or can't be parsed.
                val timeDifferenceMillis = millisUntil(partner.scorestreak?.now)
                // A streakCount of zero or null counts as BROKEN, and any other value, negatives
                // included, counts as CURRENT.
                val streakStatus = if (partner.scorestreak?.streakCount == 0 || partner.scorestreak?.streakCount == null) StreakStatus.BROKEN else StreakStatus.CURRENT
                PartnerItem(
                    firebaseId = partner.firebaseId,
                    firstName = partner.firstName,
                    lastName = partner.lastName,
                    avatarUrl = partner.avatarUrl,
                    subscriptionLevel = PremiumLevel.fromLabel(partner.entSubLevel),
                    partnerType = PartnerType.fromLabel(partner.partnerType),
                    scorestreakData = ScorestreakData(
                        streakCount = partner.scorestreak?.streakCount ?: 0,
                        lastBrokenStreakCount = partner.scorestreak?.lastBrokenStreakCount,
                        now = now,
                        streakEndsAt = streakEndsAt,
                        scorestreakId = partner.scorestreak?.scorestreakId,
                        status = streakStatus,
                        timeDifference = timeDifferenceMillis,
                    ),
                )
            },
        )
    }

    private fun mapEntitlements(dto: EntitlementsDTO?): Entitlements? = dto?.let {
        Entitlements(
            streakRepairs = it.streakRepairs,
            maxPartners = it.maxPartners,
            aiDrawings = it.aiDrawings,
        )
    }

    private fun parseDate(dateString: String?): Date? = dateString?.let {
        try {
            // A new formatter is built per call with the device's default locale, so no instance
            // is shared, and any parse exception yields null.
            val sdf = SimpleDateFormat(DateFormats.isoTimestampPattern, Locale.getDefault())
            sdf.parse(it)
        } catch (e: Exception) {
            null
        }
    }

    private fun millisUntil(dateString: String?): Long? {
        val targetDate = parseDate(dateString) ?: return null
        val now = Date()
        // Example: a target of 12:00:10 with the device at 12:00:00 gives 10000, and a target in
        // the past gives a negative value.
        return targetDate.time - now.time
    }

    fun toUserModelFromUserMe(userMe: UserMe): User? {
        // Without a firebaseId there is no id for the User, so the result is null.
        val firebaseId = userMe.firebaseId ?: return null
        return User(
            id = firebaseId,
            partnerIds = userMe.partnerData?.partners?.mapNotNull { it.firebaseId } ?: emptyList(),
            settings = UserSettings(userMe.settings?.notifications?.newNotes == true),
            maxFriends = userMe.entitlements?.maxPartners,
            partnerData = userMe.partnerData,
        )
    }
}
