/*
 * Stores the username, display name and wallet balance in one Preferences DataStore and exposes
 * each as a flow. Each update suspends in an edit that writes one key. Each read maps the store's
 * data flow to that key, giving null until the key has been written. All methods share the one
 * store taken from the application context.
 */
package com.cyrivan.ff111.data.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.cyrivan.ff111.util.Constants
import com.cyrivan.ff111.domain.repository.DatastoreOperations
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * A top-level delegate keeps one DataStore per process for this name, since two instances on the
 * same file are not allowed.
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = Constants.DATASTORE_NAME)

class DatastoreOperationsImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : DatastoreOperations {

    private val datastore: DataStore<Preferences> = context.dataStore

    companion object {
        /**
         * Keys are typed, so a key that has never been written reads as null, and each update
         * replaces the previous value.
         */
        val USER_NAME = stringPreferencesKey(name = "user_name")
        val NAME = stringPreferencesKey(name = "name")
        val WALLET_BALANCE = doublePreferencesKey(name = "wallet_balance")
    }

    override suspend fun updateUserName(userName: String) {
        // edit is an atomic read-modify-write and returns only after the change is persisted.
        datastore.edit { pref ->
            pref[USER_NAME] = userName
        }
    }

    override suspend fun updateName(name: String) {
        datastore.edit { pref ->
            pref[NAME] = name
        }
    }

    override suspend fun updateWalletBalance(bal: Double) {
        datastore.edit { pref ->
            pref[WALLET_BALANCE] = bal
        }
    }

    override fun readUserName(): Flow<String?> {
        return datastore.data
            .catch {
                // Fall back to empty preferences when the store can't be read
                emit(emptyPreferences())
            }
            .map { pref ->
                pref[USER_NAME]
            }
    }

    override fun readName(): Flow<String?> {
        return datastore.data
            .catch {
                // After this fallback is emitted the flow completes, so a failed read stops
                // delivering later updates.
                emit(emptyPreferences())
            }
            .map { pref ->
                pref[NAME]
            }
    }

    // Both fields come from the same snapshot, so a single emission never mixes values from
    // different writes.
    override fun readUserInfo(): Flow<UserInfo> {
        return datastore.data
            .catch {
                emit(emptyPreferences())
            }
            .map { pref ->
                UserInfo(
                    userName = pref[USER_NAME],
                    name = pref[NAME]
                )
            }
    }

    override fun readWalletBalance(): Flow<Double?> {
        return datastore.data
            .catch {
                // This catches every exception, not only read errors, so the balance arrives as
                // null instead of the flow failing.
                emit(emptyPreferences())
            }
            .map { pref ->
                pref[WALLET_BALANCE]
            }
    }
}
