/*
 * Sends a user's bank and payment details to ProfileRepo.updateProfile and returns the response
 * flow.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.ProfileUpdateResponse
import com.cyrivan.ff111.domain.repository.ProfileRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class UpdateProfileUseCase @Inject constructor(
    private val profileRepo: ProfileRepo
) {
    /**
     * All seven values are Strings forwarded in the same order, so a swapped argument compiles
     * silently, and nothing here validates accountNumber or ifsc.
     */
    suspend operator fun invoke(
        userName: String,
        bankName: String,
        accountNumber: String,
        ifsc: String,
        payTm: String,
        phonePe: String,
        gPay: String
    ): Flow<Response<ProfileUpdateResponse>> =
        profileRepo.updateProfile(
            userName,
            bankName,
            accountNumber,
            ifsc,
            payTm,
            phonePe,
            gPay
        )
}
