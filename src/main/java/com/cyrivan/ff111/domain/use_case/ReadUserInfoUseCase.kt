/*
 * Exposes DatastoreOperations.readUserInfo as a flow of UserInfo, a type imported from the data
 * layer, so this domain class depends on that package.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.data.repository.UserInfo
import com.cyrivan.ff111.domain.repository.DatastoreOperations
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class ReadUserInfoUseCase @Inject constructor(
    private val datastoreOperations: DatastoreOperations
) {
    operator fun invoke(): Flow<UserInfo> {
        return datastoreOperations.readUserInfo()
    }
}
