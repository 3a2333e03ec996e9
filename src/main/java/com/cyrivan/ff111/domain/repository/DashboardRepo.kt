/*
 * Declares a single suspend call that fetches the dashboard for a uid as a Flow.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.dashboard.DashboardResponse
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface DashboardRepo {
    suspend fun getDashboard(uid: String): Flow<Response<DashboardResponse>>
}
