/*
 * Completes password recovery by sending mobile, OTP and new password to AuthRepo.resetPassword.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.ForgetPasswordResponse
import com.cyrivan.ff111.domain.repository.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class ResetPasswordUseCase @Inject constructor(
    private val authRepo: AuthRepo
) {
    /**
     * Reuses ForgetPasswordResponse as its result, so callers read the same model for both
     * recovery steps.
     */
    suspend operator fun invoke(
        mobile: String, otp: String, password: String
    ): Flow<Response<ForgetPasswordResponse>> {
        return authRepo.resetPassword(mobile, otp, password)
    }
}
