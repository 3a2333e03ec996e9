/*
 * Saves a new name through DatastoreOperations.updateName, which ReadNameUseCase reads back; it
 * returns nothing and must be called from a coroutine.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.repository.DatastoreOperations
import javax.inject.Inject

class UpdateNameUseCase @Inject constructor(
    private val datastoreOperations: DatastoreOperations
) {
    suspend operator fun invoke(name: String) {
        datastoreOperations.updateName(name)
    }
}
