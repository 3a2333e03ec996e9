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
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {

    @FormUrlEncoded
    @POST("app_new/verify.php?")
    suspend fun login(
        @Query("mob") mobile: String,
        @Field("pass") password: String,
        @Query("div_id") deviceId: String?
    ): Response<LoginResponse>


    @GET("app_new/app_link.php")
    suspend fun appLinkAndContact(
    ): Response<AppLinkAndContact>

    @GET("app_new/app_register_otp_check.php?")
    suspend fun registerOtpCheck(
        @Query("mob") mobile: String,
        @Query("otp") otp: String
    ): Response<LoginResponse>


    @FormUrlEncoded
    @POST("app_new/app_register.php?")
    suspend fun registration(
        @Query("name") name: String,
        @Query("mob") mob: String,
        @Field("pass") pass: String,
        @Query("div_id") deviceId: String?
    ): Response<RegistrationResponse>


    @GET("app_new/forget_password.php?")
    suspend fun forgetPassword(
        @Query("mob") mobileNumber: String
    ): Response<ForgetPasswordResponse>


    @FormUrlEncoded
    @POST("app_new/forget_passwords.php?")
    suspend fun passwordReset(
        @Query("mob") mobileNumber: String,
        @Field("otp") otp: String,
        @Field("pass") password: String
    ): Response<ForgetPasswordResponse>


    @GET("app_new/app_dashbord.php?")
    suspend fun dashboard(
        @Query("uid") uid: String
    ): Response<DashboardResponse>


    @GET("app_new/diposit_request.php?")
    suspend fun depositRequest(
        @Query("uid") userId: String,
        @Query("amt") amount: String,
        @Query ("payto") payMethod: String,
        @Query("ref") ref: String
    ): Response<DepositResponse>

    @GET("app_new/withdraw_request.php?")
    suspend fun withdrawAmount(
        @Query("uid") userId: String,
        @Query("amt") amount: String,
        @Query ("payto") payMethod: String
    ): Response<WithdrawalBalResponse>


    @GET("app_new/user_game_history.php?")
    suspend fun gameHistory(
        @Query("uid") userId: String,
        @Query("gtyp") gameType: String
    ): Response<GameHistoryResponse>



    @GET("app_new/game_result.php?")
    suspend fun gameResult(
        @Query("gid") gameId: String,
        @Query("gtyp") gameType: String
    ):Response<GameResultResponse>


    @GET("app_new/user_profile.php?")
    suspend fun viewProfile(
        @Query("uid") userId: String
    ): Response<ProfileResponse>



    @FormUrlEncoded
    @POST("app_new/update_bankdtls.php")
    suspend fun updateProfile(
        @Field("uid") userName: String,
        @Field("bank") bankName: String,
        @Field("acno") accountNumber: String,
        @Field ("ifsc") ifsc: String,
        @Field ("paytm") payTm: String,
        @Field ("phpay") phonePe: String,
        @Field ("gpay") gPay: String
    ): Response<ProfileUpdateResponse>

    @GET("app_new/notification_list.php?")
    suspend fun notification(
        @Query("uid") userName: String,
    ): Response<NotificationResponse>


    @GET("app_new/daily_gamelist.php?")
    suspend fun getGameDetails(
        @Query("uid") userName: String,
        @Query("gid") gameId: String,
    ): Response<GameDetailsResponse>


    @GET("app_new/bid.php?.php?")
    suspend fun bid(
        @Query("uid") userName: String,
        @Query("daygmid") gameId: String,
        @Query("gtyp_id") gameType: String,
        @Query("bid_dtls") bid: String
    ): Response<BidResponse>


    @GET("app_new/bid_rule.php?")
    suspend fun bidRule(
        @Query("gid") gameId: String,
        @Query("game_typ") gameType: String
    ): Response<GameRuleResponse>

    @GET("app_new/game_list.php")
    suspend fun getGames(
    ): Response<GameListResponse>

    @GET("app_new/game_rules.php")
    suspend fun fetchGameRules(): Response<GameRulesRes>

    @GET("app_new/game_rewrd.php")
    suspend fun fetchGameReward(): Response<GameRewardsResponse>

    @GET("app_new/user_wallet.php?")
    suspend fun fetchWalletTransactions(@Query("uid") userId: String): Response<WalletTransactionResponse>



}
