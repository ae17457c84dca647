package model

/**
 * Steps of the phone-number hint flow that can fail; PhoneScreenEvents reports a failure under the
 * step's name.
 */
enum class Property {
    HINT_INTENT_PROPERTY,
    GET_PHONE_NUMBER_FROM_INTENT_PROPERTY,
    REQUEST_PHONE_NUMBER_PROPERTY
}
