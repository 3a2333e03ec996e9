/*
 * Passes a new user name straight to the injected DatastoreOperations and suspends until its
 * updateUserName call returns.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.repository.DatastoreOperations

import javax.inject.Inject

class UpdateUserName @Inject constructor(
    private val datastoreOperations: DatastoreOperations,
) {
    suspend operator fun invoke(name: String) {
        datastoreOperations.updateUserName(name)
    }

}
