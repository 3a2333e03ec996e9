/*
 * Declares the Retrofit endpoints the app calls, with every path taken from Constants. Retrofit
 * builds the implementation. Every method is a suspend call that returns Response, so HTTP error
 * codes arrive as unsuccessful responses for the caller to inspect rather than as exceptions,
 * while connection failures still throw. Most per-user calls identify the user by a uid query
 * value, and game calls identify the game by gid or daygmid plus a game-type value.
 */
package com.cyrivan.ff111.data.api

import com.cyrivan.ff111.domain.model.AppLinkAndContact
import com.cyrivan.ff111.domain.model.BidResponse
import com.cyrivan.ff111.domain.model.DepositResponse
import com.cyrivan.ff111.domain.model.ForgetPasswordResponse
import com.cyrivan.ff111.domain.model.LoginResponse
import com.cyrivan.ff111.domain.model.NotificationResponse
import com.cyrivan.ff111.domain.model.ProfileUpdateResponse
import com.cyrivan.ff111.domain.model.WithdrawalBalResponse
import com.cyrivan.ff111.domain.model.dashboard.DashboardResponse
import com.cyrivan.ff111.domain.model.game_details.GameDetailsResponse
import com.cyrivan.ff111.domain.model.game_history.GameHistoryResponse
import com.cyrivan.ff111.domain.model.game_list.GameListResponse
import com.cyrivan.ff111.domain.model.game_result.GameResultResponse
import com.cyrivan.ff111.domain.model.game_reward.GameRewardsResponse
import com.cyrivan.ff111.domain.model.game_rule.GameRuleResponse
import com.cyrivan.ff111.domain.model.game_rule.GameRulesRes
import com.cyrivan.ff111.domain.model.profile.ProfileResponse
import com.cyrivan.ff111.domain.model.registration.RegistrationResponse
import com.cyrivan.ff111.domain.model.user_wallet.WalletTransactionResponse
import com.cyrivan.ff111.util.Constants
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    /**
     * The mobile number and device id travel in the URL query while the password goes in the form
     * body; a null deviceId drops div_id from the URL entirely.
     */
    @FormUrlEncoded
    @POST(Constants.LOGIN)
    suspend fun login(
        @Query("mob") mobile: String,
        @Field("pass") password: String,
        @Query("div_id") deviceId: String?
    ): Response<LoginResponse>


    @GET(Constants.APP_LINK)
    suspend fun appLinkAndContact(
    ): Response<AppLinkAndContact>

    @GET(Constants.REGISTRATION_OTP_CHECK)
    suspend fun registerOtpCheck(
        @Query("mob") mobile: String,
        @Query("otp") otp: String
    ): Response<LoginResponse>


    /**
     * Same split as login: name and mobile go in the query, the password goes in the form body,
     * and div_id is omitted when deviceId is null.
     */
    @FormUrlEncoded
    @POST(Constants.REGISTRATION)
    suspend fun registration(
        @Query("name") name: String,
        @Query("mob") mob: String,
        @Field("pass") pass: String,
        @Query("div_id") deviceId: String?
    ): Response<RegistrationResponse>


    @GET(Constants.FORGET_PASSWORD)
    suspend fun forgetPassword(
        @Query("mob") mobileNumber: String
    ): Response<ForgetPasswordResponse>


    /**
     * Sets a new password using the OTP; the mobile number goes in the query, while the OTP and
     * the new password go in the form body.
     */
    @FormUrlEncoded
    @POST(Constants.PASSWORD_RESET)
    suspend fun passwordReset(
        @Query("mob") mobileNumber: String,
        @Field("otp") otp: String,
        @Field("pass") password: String
    ): Response<ForgetPasswordResponse>


    @GET(Constants.DASHBOARD)
    suspend fun dashboard(
        @Query("uid") uid: String
    ): Response<DashboardResponse>


    /**
     * The amount travels as a string, so any number formatting has to happen at the caller; payto
     * and ref are sent exactly as passed.
     */
    @GET(Constants.DEPOSIT)
    suspend fun depositRequest(
        @Query("uid") userId: String,
        @Query("amt") amount: String,
        @Query ("payto") payMethod: String,
        @Query("ref") ref: String
    ): Response<DepositResponse>

    /**
     * Same query shape as depositRequest but without the ref value.
     */
    @GET(Constants.WITHDRAWAL)
    suspend fun withdrawAmount(
        @Query("uid") userId: String,
        @Query("amt") amount: String,
        @Query ("payto") payMethod: String
    ): Response<WithdrawalBalResponse>


    @GET(Constants.HISTORY)
    suspend fun gameHistory(
        @Query("uid") userId: String,
        @Query("gtyp") gameType: String
    ): Response<GameHistoryResponse>



    @GET(Constants.GAME_RESULT)
    suspend fun gameResult(
        @Query("gid") gameId: String,
        @Query("gtyp") gameType: String
    ):Response<GameResultResponse>


    @GET(Constants.VIEW_PROFILE)
    suspend fun viewProfile(
        @Query("uid") userId: String
    ): Response<ProfileResponse>



    /**
     * Every value here is a form field; the parameter named userName fills the uid field, and all
     * seven must be non-null strings.
     */
    @FormUrlEncoded
    @POST(Constants.UPDATE_PROFILE)
    suspend fun updateProfile(
        @Field("uid") userName: String,
        @Field("bank") bankName: String,
        @Field("acno") accountNumber: String,
        @Field ("ifsc") ifsc: String,
        @Field ("paytm") payTm: String,
        @Field ("phpay") phonePe: String,
        @Field ("gpay") gPay: String
    ): Response<ProfileUpdateResponse>

    @GET(Constants.NOTIFICATION)
    suspend fun notification(
        @Query("uid") userName: String,
    ): Response<NotificationResponse>


    @GET(Constants.GAME_DETAILS)
    suspend fun getGameDetails(
        @Query("uid") userName: String,
        @Query("gid") gameId: String,
    ): Response<GameDetailsResponse>


    /**
     * The whole bid goes out as a single bid_dtls query string, so the caller must encode every
     * bid detail into it; the type key here is gtyp_id, not gtyp.
     */
    @GET(Constants.BID)
    suspend fun bid(
        @Query("uid") userName: String,
        @Query("daygmid") gameId: String,
        @Query("gtyp_id") gameType: String,
        @Query("bid_dtls") bid: String
    ): Response<BidResponse>


    /**
     * This call uses game_typ as its type key, unlike gtyp in gameHistory and gameResult, so each
     * key must stay exactly as written.
     */
    @GET(Constants.BID_RULE)
    suspend fun bidRule(
        @Query("gid") gameId: String,
        @Query("game_typ") gameType: String
    ): Response<GameRuleResponse>

    @GET(Constants.LIST_OF_GAMES)
    suspend fun getGames(
    ): Response<GameListResponse>

    @GET(Constants.GAME_RULES)
    suspend fun fetchGameRules(): Response<GameRulesRes>

    @GET(Constants.GAME_REWARD)
    suspend fun fetchGameReward(): Response<GameRewardsResponse>

    @GET(Constants.WALLET_TRANSACTION_HIST)
    suspend fun fetchWalletTransactions(@Query("uid") userId: String): Response<WalletTransactionResponse>



}
