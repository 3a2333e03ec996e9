/*
 * Declares a suspend deposit request whose amount is passed as a String together with payment
 * method and ref.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.DepositResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface DepositRepo {
    suspend fun depositRequest(
        userId: String,
        amount: String,
        payMethod: String,
        ref: String
    ): Flow<Response<DepositResponse>>

}
