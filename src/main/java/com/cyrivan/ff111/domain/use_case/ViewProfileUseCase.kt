/*
 * Wraps profile lookup as a callable object: invoking it with a user name returns the Flow of
 * Retrofit responses built by ProfileRepo.viewProfile.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import com.cyrivan.ff111.domain.repository.ProfileRepo

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

import retrofit2.Response

class ViewProfileUseCase @Inject constructor(
    private val profileRepo: ProfileRepo,
) {
    suspend operator fun invoke(
        userName: String,
    ): Flow<Response<ProfileResponse>> {
        return profileRepo.viewProfile(userName)
    }
}
