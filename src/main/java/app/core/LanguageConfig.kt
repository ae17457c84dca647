package app.core

/**
 * App-wide configuration: the languages the app's own content is offered in (others fall back to
 * "en") and the billing product ids.
 */
object LanguageConfig {
    val supportedLanguages: List<String> = listOf("en")

    object BillingConfig {
        fun getSubscriptionProducts(): Array<String> = arrayOf(
            "subscription.diamond",
            "subscription.gift_diamond"
        )

        fun getInAppProducts(): Array<String> = arrayOf(
            "get_ai_generations",
            "get_repairs.3", "get_repairs_0.99", "get_repairs_1.99", "get_repairs_2.99", "get_repairs_3.99",
            "get_repairs_4.99", "get_repairs_5.99", "get_repairs_6.99", "get_repairs_7.99", "get_repairs_8.99"
        )
    }
}
