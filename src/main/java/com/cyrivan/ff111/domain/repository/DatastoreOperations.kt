/*
 * Update calls suspend while read calls return Flows; balance, name and user name reads may emit
 * null, but readUserInfo emits a non-null UserInfo.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.data.repository.UserInfo
import kotlinx.coroutines.flow.Flow

interface DatastoreOperations {
    suspend fun updateWalletBalance(bal: Double)
    suspend fun updateName(name: String)

    fun readWalletBalance(): Flow<Double?>
    fun readName(): Flow<String?>
    fun readUserName(): Flow<String?>
    suspend fun updateUserName(userName: String)
    fun readUserInfo(): Flow<UserInfo>
}
