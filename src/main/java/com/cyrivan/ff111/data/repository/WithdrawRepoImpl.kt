/*
 * Sends a withdrawal request to the API with the user id, amount and pay mode, and returns
 * Retrofit's raw response inside a Flow.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.WithdrawalBalResponse
import com.cyrivan.ff111.domain.repository.WithdrawRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import javax.inject.Inject

class WithdrawRepoImpl @Inject constructor(
    private val apiService: ApiService
) : WithdrawRepo{
    override fun withdrawBalance(
        userId: String,
        amount: String,
        payMode: String
    ): Flow<Response<WithdrawalBalResponse>> {
      // The flow is cold: no request goes out until it is collected, and each new collection sends
      // the withdrawal again.
      return flow {
          emit(apiService.withdrawAmount(userId, amount, payMode))
      }
    }
}
