/*
 * Retrofit interface for the note backend. Four suspend POST calls send or check a phone-number
 * code, each in an unprefixed and a v2 path form, and each takes a PhoneNumberDTO body and returns
 * a StatusDTO. A fifth fetches the latest partner note using two header tokens.
 */
package me.valnerix.noteit.data.service

import me.valnerix.noteit.data.model.PartnerNoteDTO
import me.valnerix.noteit.data.model.PhoneNumberDTO
import me.valnerix.noteit.data.model.StatusDTO

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface NoteItService {

    @POST("v2/auth/send-code")
    suspend fun requestPhoneNumberRegistrationCodeV2(
        @Body body: PhoneNumberDTO
    ): StatusDTO

    @POST("v2/auth/validate-code")
    suspend fun validatePhoneNumberRegistrationCodeV2(
        @Body body: PhoneNumberDTO
    ): StatusDTO

    @POST("auth/send-code")
    suspend fun requestPhoneNumberRegistrationCode(
        @Body body: PhoneNumberDTO
    ): StatusDTO

    @POST("auth/validate-code")
    suspend fun validatePhoneNumberRegistrationCode(
        @Body body: PhoneNumberDTO
    ): StatusDTO



    /**
     * Both tokens are sent as header values exactly as passed, so the bearer string must already
     * carry any scheme prefix.
     */
    @POST("getLastPartnerNote")
    suspend fun getLastPartnerNote(
        @Header("Authorization") bearerToken: String,
        @Header("Custom-Refresh-Token") refreshToken: String
    ): PartnerNoteDTO

}
