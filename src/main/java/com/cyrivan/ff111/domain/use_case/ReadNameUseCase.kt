/*
 * Exposes DatastoreOperations.readName as a flow of nullable strings, so collectors must handle a
 * missing name.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.repository.DatastoreOperations
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ReadNameUseCase @Inject constructor(
    private val datastoreOperations: DatastoreOperations
) {
    operator fun invoke(): Flow<String?> {
        return datastoreOperations.readName()
    }
}
