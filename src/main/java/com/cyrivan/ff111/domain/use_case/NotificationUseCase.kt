/*
 * Fetches notifications for one user name through NotificationRepo.notifications and returns the
 * repository's flow of Retrofit responses without filtering or mapping.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.NotificationResponse
import com.cyrivan.ff111.domain.repository.NotificationRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class NotificationUseCase @Inject constructor(
    private val notificationRepo: NotificationRepo
) {
    suspend operator fun invoke(userName: String): Flow<Response<NotificationResponse>> =
        notificationRepo.notifications(userName)
}
