/*
 * Logs a user in by forwarding mobile number, password and device id to AuthRepo.login.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.LoginResponse
import com.cyrivan.ff111.domain.repository.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class LoginUseCase @Inject constructor(
    private val authRepo: AuthRepo,
) {
    /**
     * The password is passed through exactly as given, and nothing here hashes or checks it.
     */
    suspend operator fun invoke(
        mobile: String, pass: String, devId: String
    ): Flow<Response<LoginResponse>> {
        return authRepo.login(mobile, pass, devId)
    }
}
