/*
 * Forwards a balance value unchanged to DatastoreOperations.updateWalletBalance without checking
 * it, so callers must invoke it from a coroutine.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.repository.DatastoreOperations

import javax.inject.Inject

class UpdateWalletBalanceUseCase @Inject constructor(
    private val datastoreOperations: DatastoreOperations,
) {
    suspend operator fun invoke(bal: Double) {
        datastoreOperations.updateWalletBalance(bal)
    }


}
