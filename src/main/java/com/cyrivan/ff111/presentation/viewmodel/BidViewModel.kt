/*
 * Places bids and loads game rules through injected use cases, and exposes each result as a
 * StateFlow of NetworkResponse. Both bid and getBidRules first check connectivity, then set
 * Loading on an IO coroutine and collect the use-case flow. Thrown exceptions, a null body or an
 * error flag become Error; otherwise the state becomes Success. A successful bid also passes the
 * returned wallet balance to updateWalletBalanceUseCase before success is published. reset clears
 * only the bid state.
 */
package com.cyrivan.ff111.presentation.viewmodel

import android.content.Context
import android.util.Log

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cyrivan.ff111.domain.model.game_rule.GameRuleData
import com.cyrivan.ff111.domain.use_case.BidUseCase
import com.cyrivan.ff111.domain.use_case.GameRuleUseCase
import com.cyrivan.ff111.domain.use_case.UpdateWalletBalanceUseCase
import com.cyrivan.ff111.util.NetworkResponse
import com.cyrivan.ff111.util.isConnectedToNetwork

import java.net.SocketTimeoutException
import java.util.Arrays

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch

@HiltViewModel
class BidViewModel @Inject constructor(
    private val bidUseCase: BidUseCase,
    private val gameRuleUseCase: GameRuleUseCase,
    private val updateWalletBalanceUseCase: UpdateWalletBalanceUseCase
) :
    ViewModel() {

    private val _bidState =
        MutableStateFlow<NetworkResponse<String>>(NetworkResponse.EmptyState())
    val bidResponse: StateFlow<NetworkResponse<String>>
        get() = _bidState.asStateFlow()

    private val _bidRuleState =
        MutableStateFlow<NetworkResponse<List<GameRuleData>>>(NetworkResponse.EmptyState())
    val bidRuleResponse: StateFlow<NetworkResponse<List<GameRuleData>>>
        get() = _bidRuleState.asStateFlow()


    /**
     * A Compose snapshot list, so the UI redraws on each append; addSingleBid keeps duplicates,
     * and bid reads its own bidList argument rather than this list.
     */
    val singleBidList = mutableStateListOf<AllBids.SingleBids>()
    fun addSingleBid(singleBid: AllBids.SingleBids) {
        singleBidList.add(singleBid)
    }


    fun bid(
        context: Context,
        userName: String,
        gameId: String,
        gameType: String,
        bidList: List<AllBids>
    ) {
        // When offline, the error is set right away and no coroutine starts, so the state never
        // passes through Loading.
        if (!isConnectedToNetwork(context)) {
            _bidState.value =
                NetworkResponse.Error("Internet Unavailable")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {

            Log.d("SINGLE_BID", "bid: $gameId $gameType")
            _bidState.value = NetworkResponse.Loading()

            var bidStr = StringBuilder()

            // For type "4", only the first entry's number and amount are used; for example, 12345
            // with amount 10 gives "123-10,124-10,...,145-10".
            if (gameType == "4") {

                val number = bidList[0].number
                Log.d("MY_NUMBER", "bid: $number")

                for (i in generateNumberForCP(number.toString())) {
                    bidStr.append(i.toString()).append("-").append(bidList[0].amount).append(",")
                }

            } else {

                // For example, entries (5, 10) and (7, 20) build "5-10,7-20," before the trailing
                // comma is removed.
                for (i in bidList) {
                    bidStr.append(i.number).append("-").append(i.amount).append(",");
                }


            }


            // Drops the trailing comma; with an empty string, as when bidList is empty outside
            // type "4", substring(0, -1) throws.
            bidStr = StringBuilder(bidStr.substring(0, bidStr.length - 1))


            Log.d("BID_STRING", "bid: $bidStr")


            // A timeout gets a fixed message; any other exception passes on its own message, which
            // may be null.
            bidUseCase(userName, gameId, gameType, bidStr.toString()).catch {
                if (it is SocketTimeoutException) {
                    _bidState.value = NetworkResponse.Error("Server is un reachable")
                } else {
                    _bidState.value =
                        NetworkResponse.Error(it.message)
                }
            }.collect {
                val bidResponse = it.body()

                // The body is null when Retrofit sees a non-success HTTP status, so the HTTP
                // status message is used then; returning here also skips the wallet update.
                if (bidResponse == null || bidResponse.error) {
                    _bidState.value =
                        NetworkResponse.Error(bidResponse?.message ?: it.message())
                    return@collect
                }

                val balance = bidResponse.walet_bal
                updateWalletBalanceUseCase(balance)

                _bidState.value = NetworkResponse.Success(bidResponse.message)


            }
        }
    }

    /**
     * Follows the same connectivity, Loading, catch and body checks as bid, but publishes the rule
     * list into its own state.
     */
    fun getBidRules(context: Context, gameId: String, gameType: String) {
        if (!isConnectedToNetwork(context)) {
            _bidRuleState.value =
                NetworkResponse.Error("Internet Unavailable")
            return
        }
        viewModelScope.launch(Dispatchers.IO) {
            _bidRuleState.value = NetworkResponse.Loading()
            gameRuleUseCase(gameId, gameType).catch {
                if (it is SocketTimeoutException) {
                    _bidRuleState.value = NetworkResponse.Error("Server is un reachable")
                } else {
                    _bidRuleState.value =
                        NetworkResponse.Error(it.message)
                }
            }.collect {
                val gameRuleResponse = it.body()
                if (gameRuleResponse == null || gameRuleResponse.error) {
                    _bidRuleState.value =
                        NetworkResponse.Error(gameRuleResponse?.message ?: it.message())
                } else {
                    _bidRuleState.value =
                        NetworkResponse.Success(gameRuleResponse.gameRuleData)
                }
            }
        }
    }

    /**
     * Only the bid state is cleared; the rule state keeps its last value.
     */
    fun reset() {
        _bidState.value = NetworkResponse.EmptyState()
    }

    // Splits the last five digits of the number and builds the ten three-digit combinations of them.
    fun generateNumberForCP(number: String): Array<Int?> {
        // Each slot is set from the number below, so the -1 fill is always overwritten.
        val digits = arrayOfNulls<Int>(5)
        Arrays.fill(digits, -1)

        val combinations = arrayOfNulls<Int?>(10)
        Arrays.fill(combinations, -1)

        // toInt throws on text that is not an integer; digits above the fifth from the right are
        // ignored, and shorter numbers are read as if padded with leading zeros.
        var num: Int = number.toInt()

        digits[4] = num % 10
        num /= 10

        digits[3] = num % 10
        num /= 10

        digits[2] = num % 10
        num /= 10

        digits[1] = num % 10
        num /= 10

        digits[0] = num % 10
        num /= 10

        // For 12345 the digits are 1,2,3,4,5 and the slots come out as 123, 124, 125, 234, 235,
        // 245, 345, 134, 135, 145.
        combinations[0] = digits[0]!! * 100 + digits[1]!! * 10 + digits[2]!!
        combinations[1] = digits[0]!! * 100 + digits[1]!! * 10 + digits[3]!!
        combinations[2] = digits[0]!! * 100 + digits[1]!! * 10 + digits[4]!!
        combinations[3] = digits[1]!! * 100 + digits[2]!! * 10 + digits[3]!!
        combinations[4] = digits[1]!! * 100 + digits[2]!! * 10 + digits[4]!!
        combinations[5] = digits[1]!! * 100 + digits[3]!! * 10 + digits[4]!!
        combinations[6] = digits[2]!! * 100 + digits[3]!! * 10 + digits[4]!!
        combinations[7] = digits[0]!! * 100 + digits[2]!! * 10 + digits[3]!!
        combinations[8] = digits[0]!! * 100 + digits[2]!! * 10 + digits[4]!!
        combinations[9] = digits[0]!! * 100 + digits[3]!! * 10 + digits[4]!!

        // Each combination is logged only for debugging; the array is returned unchanged.
        for (c in combinations) {
            Log.d("DEBUG_NUMBER", "generateNumberForCP: $c")
        }

        return combinations
    }
}
