/*
 * Describes one benefit card entirely through Android resource ids: a string title and
 * description, a drawable, two colour resources and an optional string tag, plus an optional
 * bottom-sheet key and image padding. The Presets companion holds one factory per benefit, and the
 * Res getters expose the same ids under the names the card adapter reads. Nothing is resolved
 * here; a consumer turns the ids into text, images and colours.
 */
package app.data.model

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import me.valnerix.noteit.R

/**
 * equals, hashCode and copy cover only the eight constructor values; the Res getters below are
 * computed and take no part in them, and customImagePadding stays null unless a preset sets it.
 */
data class BenefitItem(
    @StringRes val title:Int,
    @StringRes val description:Int,
    @DrawableRes val image:Int,
    @ColorRes val imageBackColor:Int,
    @ColorRes val strokeColor:Int,
    @StringRes val tag:Int?,
    val bottomSheetTag:String?,
    val customImagePadding: Int? = null,
) {
    /** The card adapter reads the resources under these names. */
    val titleRes: Int get() = title
    /**
     * Each getter is evaluated on every read and returns its constructor value unchanged, so the
     * two names never disagree.
     */
    val descriptionRes: Int get() = description
    val imageRes: Int get() = image
    val imageBackColorRes: Int get() = imageBackColor
    val strokeColorRes: Int get() = strokeColor

    /**
     * Every factory builds a new instance on each call, and every preset passes the same integer
     * literal for imageBackColor and strokeColor.
     */
    companion object Presets {
        /**
         * One of only two presets with a non-null tag, and its bottomSheetTag is "ads_free".
         */
        fun adsFreeBenefit() = BenefitItem(
            title = R.string.remove_ads,
            description = R.string.eliminate_all_advertisements_to_provide_a_more_seamless_and_enjoy_experience,
            image = R.drawable.ic_no_ad_banner,
            imageBackColor = 2131099925,
            strokeColor = 2131099925,
            tag = R.string.d_coupon,
            bottomSheetTag = "ads_free",
        )

        /**
         * The image is given as an integer literal as well, and both tag and bottomSheetTag are
         * null.
         */
        fun streakRepairBenefit() = BenefitItem(
            title = R.string.salvage_your_streak,
            description = R.string.undo_missed_days_and_keep_that_streak_alive,
            image = 2131231695,
            imageBackColor = 2131099696,
            strokeColor = 2131099696,
            tag = null,
            bottomSheetTag = null
        )

        fun themesBenefit() = BenefitItem(
            title = R.string.become_free_of_ads,
            description = R.string.give_your_app_a_new_look_and_personalize_it
,
            image = R.drawable.img_subscription_theme,
            imageBackColor = 2131099701,
            strokeColor = 2131099701,
            tag = null,
            bottomSheetTag = null
        )

        /**
         * The only preset that sets customImagePadding, to 10.
         */
        fun stickersBenefit(): BenefitItem = BenefitItem(
            title = R.string.millions_of_heartfelt_emojis,
            description = R.string.brighten_the_day_with_emoticons,
            image = R.drawable.img_subscription_sticker,
            imageBackColor = 2131099694,
            strokeColor = 2131099694,
            tag = null,
            customImagePadding = 10,
            bottomSheetTag = "stickers"
        )

        fun filtersBenefit(): BenefitItem = BenefitItem(
            title = R.string.eye_catching_filters,
            description = R.string.transform_your_notes_from_average_to_amazing_with_a_touch_of_flair,
            image = R.drawable.img_subscription_all_notes,
            imageBackColor = 2131099700,
            strokeColor = 2131099700,
            tag = null,
            bottomSheetTag = "filters"
        )

        /**
         * Named arguments come in a different order from the constructor; Kotlin matches them by
         * name, so the order changes nothing.
         */
        fun fontsBenefit(): BenefitItem = BenefitItem(
            imageBackColor = 2131099695,
            description = R.string.let_your_thoughts_shine_in_their_finest_ensemble_of_letters,
            image =R.drawable.img_subscription_font,
            strokeColor = 2131099695,
            title = R.string.explore_typefaces_for_every_mood_and_message,
            tag = null,
            bottomSheetTag = "fonts"
        )

        /**
         * Carries R.string.popular, the second preset with a non-null tag, but no bottomSheetTag.
         */
        fun subscriptionBenefit(): BenefitItem = BenefitItem(
            imageBackColor = 2131099762,
            description = R.string.get_access_to_exclusive_benefits,
            image = R.drawable.img_subscription_subscription,
            strokeColor = 2131099762,
            title = R.string.more_namecard,
            tag = R.string.popular,
            bottomSheetTag = null
        )

        fun specialFontsBenefit(): BenefitItem = BenefitItem(
            title = R.string.custom_font,
            description = R.string.import_and_set_any_font_as_need,
            image = R.drawable.img_subscription_custom_fonts,
            imageBackColor = 2131099702,
            strokeColor = 2131099702,
            tag = null,
            bottomSheetTag = null
        )

        /**
         * Like streakRepairBenefit, the image is an integer literal rather than an R reference.
         */
        fun uploadGalleryBenefit(): BenefitItem = BenefitItem(
            title = R.string.upload_from_gallery,
            description = R.string.upload_from_gallery_desc,
            image =  2131231696,
            imageBackColor = 2131099693,
            strokeColor = 2131099693,
            tag = null,
            bottomSheetTag = "uploadGallery"
        )
    }
}
