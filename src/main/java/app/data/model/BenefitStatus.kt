package app.data.model

/**
 * One flag per benefit; as a data class, two states compare by value.
 */
data class BenefitStatus(
    val isSubscribed:Boolean,
    val streakRepair:Boolean,
    val stickers:Boolean,
    val adsFree:Boolean,
    val galleryUpload:Boolean,
    val themes:Boolean,
    val photoFilters:Boolean,
    val specialFonts:Boolean,
    val replyWithPreviousNote:Boolean,
) {
    val isGalleryUpload: Boolean get() = galleryUpload
    val isStickers: Boolean get() = stickers

    /** A premium user is a subscribed one. */
    val isPremium: Boolean get() = isSubscribed

    /** The Diamond subscription is owned (sheets close instead of starting a second purchase). */
    fun isPurchased(): Boolean = isSubscribed

    /** Streak repairs come with the plan (the repair controller offers more repairs, not the plan). */
    fun isActive(): Boolean = streakRepair


    companion object Factory {
        /**
         * Turns on every benefit except streakRepair, which stays off; only adsFree follows the
         * argument.
         */
        fun fromFeatureFlag(adsFree: Boolean) = BenefitStatus(
            isSubscribed = true,
            streakRepair = false,
            stickers = true,
            adsFree = adsFree,
            galleryUpload = true,
            themes = true,
            photoFilters = true,
            specialFonts = true,
            replyWithPreviousNote = true
        )

        fun allBenefits() = BenefitStatus(
            isSubscribed = true,
            streakRepair = true,
            stickers = true,
            adsFree = true,
            galleryUpload = true,
            themes = true,
            photoFilters = true,
            specialFonts = true,
            replyWithPreviousNote = true
        )

        /** The state before anything is known: nothing owned (the same as noBenefits). */
        fun empty() = noBenefits()

        /**
         * The only factory with isSubscribed false.
         */
        fun noBenefits() = BenefitStatus(
            isSubscribed = false,
            streakRepair = false,
            stickers = false,
            adsFree = false,
            galleryUpload = false,
            themes = false,
            photoFilters = false,
            specialFonts = false,
            replyWithPreviousNote = false
        )
    }
}
