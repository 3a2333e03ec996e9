/*
 * Forwards a withdrawal request to WithdrawRepo and returns that repository's Flow of Retrofit
 * responses without change.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.WithdrawalBalResponse
import com.cyrivan.ff111.domain.repository.WithdrawRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

class WithdrawBalanceUseCase @Inject constructor(
    private val withdrawRepo: WithdrawRepo,
) {
    suspend operator fun invoke(
        userName: String,
        amount: String,
        payMode: String,
    ): Flow<Response<WithdrawalBalResponse>> {
        // The userName argument becomes the repository's userId, and amount and payMode stay
        // strings, so this step does no parsing or validation.
        return withdrawRepo.withdrawBalance(
            userId = userName,
            amount = amount,
            payMode = payMode
        )
    }
}
