/*
 * Turns the notification request for one user name into a cold flow that emits a single Response
 * per collection.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.NotificationResponse
import com.cyrivan.ff111.domain.repository.NotificationRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class NotificationRepoImpl @Inject constructor(
    private val apiService: ApiService
) : NotificationRepo {
    /**
     * Although this is a suspend function, it only builds the flow. The request runs when the flow
     * is collected, and a second collection sends it again.
     */
    override suspend fun notifications(userName: String): Flow<Response<NotificationResponse>> {
        return flow {
            val response = apiService.notification(userName)
            emit(response)
        }
    }
}
