/*
 * Declares a non-suspending fetch of a user's wallet transactions, returned as a Flow of
 * WalletTransactionResponse.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.user_wallet.WalletTransactionResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface WalletTransactionRepo {
    fun fetchWalletTransaction(userId:String): Flow<Response<WalletTransactionResponse>>
}
