/*
 * Wraps the app-link-and-contact request in a cold Flow: nothing runs until it is collected, each
 * collection makes one request and emits its Response once, and network failures surface in the
 * collector.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.AppLinkAndContact
import com.cyrivan.ff111.domain.repository.AppLinkAndContactRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class AppLinkAndContactRepoImpl @Inject constructor(
    private val apiService: ApiService
) : AppLinkAndContactRepo {
    override fun appLinkAndContact(): Flow<Response<AppLinkAndContact>> = flow {
        emit(apiService.appLinkAndContact())
    }
}
