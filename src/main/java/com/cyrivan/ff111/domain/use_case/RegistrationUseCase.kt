/*
 * Registers a new account by passing name, mobile, password and device id to
 * AuthRepo.registration.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.registration.RegistrationResponse
import com.cyrivan.ff111.domain.repository.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class RegistrationUseCase @Inject constructor(
    private val authRepo: AuthRepo
) {
    /**
     * Argument order matters because all four parameters are Strings, so swapping two would still
     * compile.
     */
    suspend operator fun invoke(
        name: String, mobile: String, password: String, devId: String
    ): Flow<Response<RegistrationResponse>> {
        return authRepo.registration(name, mobile, password, devId)
    }
}
