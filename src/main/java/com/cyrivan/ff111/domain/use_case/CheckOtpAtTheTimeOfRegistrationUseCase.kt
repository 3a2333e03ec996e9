/*
 * Checks a registration OTP by passing the mobile number and code straight to
 * AuthRepo.checkOtpAtTheTimeOfRegistration.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.LoginResponse
import com.cyrivan.ff111.domain.repository.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class CheckOtpAtTheTimeOfRegistrationUseCase @Inject constructor(
    private val authRepo: AuthRepo,
) {
    /**
     * The result is typed as LoginResponse, the same model LoginUseCase returns, so callers handle
     * both with one type.
     */
    suspend operator fun invoke(
        mobile: String, otp: String
    ): Flow<Response<LoginResponse>> {
        return authRepo.checkOtpAtTheTimeOfRegistration(mobile, otp)
    }
}
