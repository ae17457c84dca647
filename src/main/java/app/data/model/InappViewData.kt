/*
 * Holds a price that may be absent, alongside a required currency code.
 */
package app.data.model

data class InappViewData(val price: String?, val currencyCode: String)
