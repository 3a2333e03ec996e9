/*
 * Declares viewing and updating a profile, both keyed by user name and returned as Flows of
 * Retrofit responses.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.ProfileUpdateResponse
import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface ProfileRepo {
    suspend fun viewProfile(userName: String): Flow<Response<ProfileResponse>>
    /**
     * Bank details and the three payment-app fields are all sent together as plain Strings in one
     * call.
     */
    suspend fun updateProfile(
        userName: String,
        bankName: String,
        accountNumber: String,
        ifsc: String,
        payTm: String,
        phonePe: String,
        gPay: String
        ): Flow<Response<ProfileUpdateResponse>>
}
