/*
 * Returns DatastoreOperations.readWalletBalance as a flow of nullable Double values, so collectors
 * must cope with no stored balance.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.repository.DatastoreOperations
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ReadWalletBalance @Inject constructor(
    private val datastoreOperations: DatastoreOperations
) {
    operator fun invoke(): Flow<Double?> {
        return datastoreOperations.readWalletBalance()
    }
}
