/*
 * Adapts the API service to the authentication repository contract. Each method wraps exactly one
 * API call in a cold flow that emits that call's Retrofit Response once. Nothing is sent until a
 * collector starts the flow, and collecting it again repeats the request. Error-status replies
 * arrive inside the Response, so callers check it themselves.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.ForgetPasswordResponse
import com.cyrivan.ff111.domain.model.LoginResponse
import com.cyrivan.ff111.domain.model.registration.RegistrationResponse
import com.cyrivan.ff111.domain.repository.AuthRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class AuthRepoImpl @Inject constructor(private val apiService: ApiService) :AuthRepo {
    override suspend fun login(
        mobile: String,
        password: String,
        devId: String
    ): Flow<Response<LoginResponse>> = flow {
        // Runs when the flow is collected, not when login is called; a thrown network exception
        // ends the flow at the collector.
        val response = apiService.login(mobile, password, devId)
        emit(response)
    }

    override suspend fun registration(
        name: String,
        mobile: String,
        password: String,
        devId: String,
    ): Flow<Response<RegistrationResponse>> = flow {
        val response = apiService.registration(name,mobile, password, devId)
        emit(response)
    }

    override suspend fun checkOtpAtTheTimeOfRegistration(
        mobile: String,
        otp: String
    ): Flow<Response<LoginResponse>> = flow {
        // Returns the login result type, so an OTP check reply is read the same way as a login
        // reply.
        val response = apiService.registerOtpCheck(mobile, otp)
        emit(response)
    }

    override suspend fun forgetPassword(mobileNumber: String): Flow<Response<ForgetPasswordResponse>> = flow{
        val response = apiService.forgetPassword(mobileNumber)
        emit(response)
    }

    override suspend fun resetPassword(
        mobileNumber: String,
        otp: String,
        password: String
    ): Flow<Response<ForgetPasswordResponse>> = flow{
        val response = apiService.passwordReset(mobileNumber, otp, password)
        emit(response)
    }
}
