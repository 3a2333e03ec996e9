/*
 * Exposes the dashboard API call through DashboardRepo as a cold Flow that carries the raw
 * Retrofit Response.
 */
package com.cyrivan.ff111.data.repository

import com.cyrivan.ff111.data.api.ApiService
import com.cyrivan.ff111.domain.model.dashboard.DashboardResponse
import com.cyrivan.ff111.domain.repository.DashboardRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class DashboardRepoImpl @Inject constructor(private val apiService: ApiService) : DashboardRepo {

    override suspend fun getDashboard(uid: String): Flow<Response<DashboardResponse>> {
        // Nothing is requested until the Flow is collected, and each collector triggers its own
        // call and gets exactly one emission.
        return flow { emit(apiService.dashboard(uid)) }
    }
}
