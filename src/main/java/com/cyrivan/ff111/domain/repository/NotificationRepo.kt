/*
 * Declares a suspend call fetching notifications for a user name as a Flow.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.NotificationResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface NotificationRepo {
    suspend fun notifications(userName:String): Flow<Response<NotificationResponse>>
}
