/*
 * Starts password recovery for a mobile number through AuthRepo.forgetPassword.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.ForgetPasswordResponse
import com.cyrivan.ff111.domain.repository.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class ForgetPasswordUseCase @Inject constructor(
    private val authRepo: AuthRepo
) {
    /**
     * ForgetPasswordResponse is also what ResetPasswordUseCase returns, so both recovery steps
     * share one response model.
     */
    suspend operator fun invoke(mobileNumber: String): Flow<Response<ForgetPasswordResponse>> {
        return authRepo.forgetPassword(mobileNumber)
    }
}
