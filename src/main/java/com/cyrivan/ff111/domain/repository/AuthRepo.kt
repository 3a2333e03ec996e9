/*
 * Declares authentication operations as suspend functions that each return a Flow of a Retrofit
 * Response, so callers see the HTTP status as well as the parsed body.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.ForgetPasswordResponse
import com.cyrivan.ff111.domain.model.LoginResponse
import com.cyrivan.ff111.domain.model.registration.RegistrationResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface AuthRepo {
    /**
     * Login and registration both take a devId alongside the credentials.
     */
    suspend fun login(
        mobile: String,
        password: String,
        devId: String
    ): Flow<Response<LoginResponse>>

    suspend fun registration(
        name: String,
        mobile: String,
        password: String,
        devId: String
    ): Flow<Response<RegistrationResponse>>

    /**
     * Confirms the OTP for a new account and yields the same LoginResponse type as login.
     */
    suspend fun checkOtpAtTheTimeOfRegistration(
        mobile: String,
        otp: String
    ): Flow<Response<LoginResponse>>

    suspend fun forgetPassword(mobileNumber: String): Flow<Response<ForgetPasswordResponse>>

    /**
     * Returns the same ForgetPasswordResponse type as forgetPassword, but also takes the OTP and
     * the new password.
     */
    suspend fun resetPassword(
        mobileNumber: String,
        otp: String,
        password: String
    ): Flow<Response<ForgetPasswordResponse>>
}
