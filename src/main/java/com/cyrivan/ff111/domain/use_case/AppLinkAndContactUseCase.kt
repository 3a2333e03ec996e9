/*
 * Exposes one injectable call that fetches the app link and contact data by returning the flow
 * from AppLinkAndContactRepo.appLinkAndContact unchanged, with no input and no mapping.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.AppLinkAndContact
import com.cyrivan.ff111.domain.repository.AppLinkAndContactRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class AppLinkAndContactUseCase @Inject constructor(
    private val appLinkAndContactRepo: AppLinkAndContactRepo,
) {
    suspend operator fun invoke(): Flow<Response<AppLinkAndContact>> =
        appLinkAndContactRepo.appLinkAndContact()
}
