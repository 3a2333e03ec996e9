/*
 * Passes profile reads and updates for a user name to the API. Each call is wrapped in a cold flow
 * that emits one Response per collection.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.ProfileUpdateResponse
import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import com.cyrivan.ff111.domain.repository.ProfileRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class ProfileRepoImpl @Inject constructor(
    private val apiService: ApiService
) : ProfileRepo {
    /**
     * Calling this sends nothing; the request is made only when the returned flow is collected.
     */
    override suspend fun viewProfile(userName: String): Flow<Response<ProfileResponse>> {
        return flow {
            val response = apiService.viewProfile(userName)
            emit(response)
        }
    }

    /**
     * All seven values go to the API in this order, and none is checked here.
     */
    override suspend fun updateProfile(
        userName: String,
        bankName: String,
        accountNumber: String,
        ifsc: String,
        payTm: String,
        phonePe: String,
        gPay: String
    ): Flow<Response<ProfileUpdateResponse>> {
        return flow {
            // Each collection of this flow sends the update again, so collecting twice submits the
            // same values twice.
            val response = apiService.updateProfile(
                userName,
                bankName,
                accountNumber,
                ifsc,
                payTm,
                phonePe,
                gPay
            )
            // A failing call throws before this line, so the flow ends with that error instead of
            // a value.
            emit(response)
        }
    }
}
