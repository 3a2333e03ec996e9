/*
 * Fetches wallet transactions for one user by passing the id to
 * WalletTransactionRepo.fetchWalletTransaction.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.user_wallet.WalletTransactionResponse
import com.cyrivan.ff111.domain.repository.WalletTransactionRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class FetchWalletTransactionUseCase @Inject constructor(
    private val walletTransactionRepo: WalletTransactionRepo
) {
    /**
     * Not a suspend function: it only makes the repository call and returns the resulting flow for
     * the caller to collect.
     */
    operator fun invoke(userId: String): Flow<Response<WalletTransactionResponse>> =
        walletTransactionRepo.fetchWalletTransaction(
            userId
        )
}
