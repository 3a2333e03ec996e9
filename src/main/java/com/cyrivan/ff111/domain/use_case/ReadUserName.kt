/*
 * Returns DatastoreOperations.readUserName as a flow of nullable strings, separate from the value
 * ReadNameUseCase reads.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.repository.DatastoreOperations
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ReadUserName @Inject constructor(
    private val datastoreOperations: DatastoreOperations
) {
    operator fun invoke(): Flow<String?> {
        return datastoreOperations.readUserName()
    }
}
