/*
 * Forwards a bid to BidRepo.bid and returns its flow of Retrofit responses untouched.
 */
package com.cyrivan.ff111.domain.use_case

import com.cyrivan.ff111.domain.model.BidResponse
import com.cyrivan.ff111.domain.repository.BidRepo
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import retrofit2.Response

class BidUseCase @Inject constructor(
    private val bidRepo: BidRepo
) {
    /**
     * All four strings pass through unchecked and in the same order, so blank or malformed values
     * reach the repository as given.
     */
    suspend operator fun invoke(
        userName: String, gameId: String,
        gameType: String, bidDetails: String
    ): Flow<Response<BidResponse>> =
        bidRepo.bid(
            userName,
            gameId,
            gameType,
            bidDetails
        )
}
