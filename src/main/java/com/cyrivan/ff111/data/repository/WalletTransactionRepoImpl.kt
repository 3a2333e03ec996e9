/*
 * Fetches wallet transactions for the given user id through a cold flow that emits one Response
 * each time it is collected.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.user_wallet.WalletTransactionResponse
import com.cyrivan.ff111.domain.repository.WalletTransactionRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class WalletTransactionRepoImpl @Inject constructor(
    private val apiService: ApiService
) : WalletTransactionRepo {
    /**
     * This is not a suspend function, so it can be called from non-coroutine code; only collecting
     * the flow needs a coroutine.
     */
    override fun fetchWalletTransaction(userId: String): Flow<Response<WalletTransactionResponse>> {
        return flow {
            val response = apiService.fetchWalletTransactions(userId)
            emit(response)
        }
    }
}
