/*
 * Declares one non-suspending call that returns a Flow emitting a Retrofit Response of
 * AppLinkAndContact.
 */
package com.cyrivan.ff111.domain.repository

import com.cyrivan.ff111.domain.model.AppLinkAndContact
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

interface AppLinkAndContactRepo {

    fun appLinkAndContact(): Flow<Response<AppLinkAndContact>>
}
