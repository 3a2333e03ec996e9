/*
 * Submits a deposit request through DepositRepo.depositRequest and returns the repository's
 * response flow as is.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.DepositResponse
import com.cyrivan.ff111.domain.repository.DepositRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class DepositUseCase @Inject constructor(
    private val depositRepo: DepositRepo
) {
    /**
     * The amount arrives as a String and is not parsed or checked here, and all four values keep
     * their order in the repository call.
     */
    suspend operator fun invoke(
        userId: String, amount: String, payMethod: String, ref: String
    ): Flow<Response<DepositResponse>> =
        depositRepo.depositRequest(
            userId,
            amount,
            payMethod,
            ref
        )
}
