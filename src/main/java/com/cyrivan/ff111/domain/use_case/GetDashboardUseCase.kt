/*
 * Loads the dashboard for a user id through DashboardRepo.getDashboard and hands back the
 * repository's flow of Retrofit responses unchanged, with no caching or mapping.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.dashboard.DashboardResponse
import com.cyrivan.ff111.domain.repository.DashboardRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class GetDashboardUseCase @Inject constructor(
    private val dashboardRepo: DashboardRepo,
) {
    suspend operator fun invoke(uid: String): Flow<Response<DashboardResponse>> =
        dashboardRepo.getDashboard(uid)
}
