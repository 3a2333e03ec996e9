/*
 * Declares a non-suspending withdrawal request taking amount and pay mode as Strings, returned as
 * a Flow.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.WithdrawalBalResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface WithdrawRepo {
    fun withdrawBalance(
        userId:String,
        amount:String,
        payMode:String
    ):Flow<Response<WithdrawalBalResponse>>
}
