/*
 * Wraps the deposit API call in a Flow, so DepositRepo callers receive the raw Retrofit Response.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.DepositResponse
import com.cyrivan.ff111.domain.repository.DepositRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class DepositRepoImpl @Inject constructor(private val apiService: ApiService) : DepositRepo {

    override suspend fun depositRequest(
        userId: String,
        amount: String,
        payMethod: String,
        ref: String
    ): Flow<Response<DepositResponse>> {
        return flow {
            // The arguments pass through unchanged and in the same order; an exception thrown by
            // the call reaches the collector instead of an emission.
            emit(apiService.depositRequest(userId, amount, payMethod, ref))
        }
    }
}
