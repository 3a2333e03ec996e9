/*
 * Tells Hilt which concrete class to supply whenever one of fifteen domain repository interfaces
 * is injected in the singleton component. Each @Binds method is abstract and is never called.
 * Dagger reads only its parameter type, the implementation, and its return type, the interface.
 * Each implementation must therefore be constructible by Dagger, as WithdrawRepoImpl is through
 * its @Inject constructor. These bindings add no scope of their own, so whether an instance is
 * shared depends on the implementation class.
 */
package com.cyrivan.ff111.di

import com.cyrivan.ff111.data.repository.AppLinkAndContactRepoImpl
import com.cyrivan.ff111.data.repository.AuthRepoImpl
import com.cyrivan.ff111.data.repository.BidRepoImpl
import com.cyrivan.ff111.data.repository.DashboardRepoImpl
import com.cyrivan.ff111.data.repository.DatastoreOperationsImpl
import com.cyrivan.ff111.data.repository.DepositRepoImpl
import com.cyrivan.ff111.data.repository.GameDetailsRepoImpl
import com.cyrivan.ff111.data.repository.GameHistoryRepoImpl
import com.cyrivan.ff111.data.repository.GameResultRepoImpl
import com.cyrivan.ff111.data.repository.GameRewardRepoImpl
import com.cyrivan.ff111.data.repository.GameRuleRepoImpl
import com.cyrivan.ff111.data.repository.NotificationRepoImpl
import com.cyrivan.ff111.data.repository.ProfileRepoImpl
import com.cyrivan.ff111.data.repository.WalletTransactionRepoImpl
import com.cyrivan.ff111.data.repository.WithdrawRepoImpl
import com.cyrivan.ff111.domain.repository.AppLinkAndContactRepo
import com.cyrivan.ff111.domain.repository.AuthRepo
import com.cyrivan.ff111.domain.repository.BidRepo
import com.cyrivan.ff111.domain.repository.DashboardRepo
import com.cyrivan.ff111.domain.repository.DatastoreOperations
import com.cyrivan.ff111.domain.repository.DepositRepo
import com.cyrivan.ff111.domain.repository.GameDetailsRepo
import com.cyrivan.ff111.domain.repository.GameHistoryRepo
import com.cyrivan.ff111.domain.repository.GameResultRepo
import com.cyrivan.ff111.domain.repository.GameRewardRepo
import com.cyrivan.ff111.domain.repository.GameRuleRepo
import com.cyrivan.ff111.domain.repository.NotificationRepo
import com.cyrivan.ff111.domain.repository.ProfileRepo
import com.cyrivan.ff111.domain.repository.WalletTransactionRepo
import com.cyrivan.ff111.domain.repository.WithdrawRepo
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class RepositoryModule {

    /**
     * Every consumer of AuthRepo receives AuthRepoImpl. Changing the parameter type here swaps the
     * implementation for all of them at once.
     */
    @Binds
    abstract fun bindsAuthRepo(
        authRepoImpl: AuthRepoImpl
    ): AuthRepo

    /**
     * Only the parameter and return types define a binding, so the method and parameter names here
     * and below can be renamed without effect.
     */
    @Binds
    abstract fun bindsDataStoreOperations(
        datastoreOperationsImpl: DatastoreOperationsImpl
    ): DatastoreOperations

    @Binds
    abstract fun bindsBidRepo(
        bidRepoImpl: BidRepoImpl
    ): BidRepo

    @Binds
    abstract fun bindsWalletTransactionRepo(
        walletTransactionRepoImpl: WalletTransactionRepoImpl
    ): WalletTransactionRepo

    @Binds
    abstract fun bindsGameResultRepo(
        gameResult: GameResultRepoImpl
    ): GameResultRepo

    @Binds
    abstract fun bindsDepositRepo(
        depositRepoImpl: DepositRepoImpl
    ): DepositRepo

    /**
     * WithdrawRepoImpl carries no scope annotation. Each injection of WithdrawRepo therefore gets
     * a new instance, and every instance holds the same singleton ApiService.
     */
    @Binds
    abstract fun bindsWithdrawRepo(
        withdrawRepoImpl: WithdrawRepoImpl
    ): WithdrawRepo

    @Binds
    abstract fun bindsGameRewardRepo(
        gameRewardRepoImpl: GameRewardRepoImpl
    ): GameRewardRepo

    @Binds
    abstract fun bindsAppLinkContactRepo(
        appLinkAndContactRepoImpl: AppLinkAndContactRepoImpl
    ): AppLinkAndContactRepo

    @Binds
    abstract fun bindsNotificationRepo(
        notificationRepoImpl: NotificationRepoImpl
    ): NotificationRepo

    @Binds
    abstract fun bindsGameDetailsRepo(
        gameDetailsRepoImpl: GameDetailsRepoImpl
    ): GameDetailsRepo

    @Binds
    abstract fun bindsGameHistoryRepo(
        gameHistoryRepoImpl: GameHistoryRepoImpl
    ): GameHistoryRepo

    @Binds
    abstract fun bindsGameRulesRepo(
        gameRuleRepoImpl: GameRuleRepoImpl
    ): GameRuleRepo

    @Binds
    abstract fun bindsProfileRepo(
        profileRepoImpl: ProfileRepoImpl
    ): ProfileRepo

    /**
     * Binding an interface twice in this component makes the Dagger build fail, and so does
     * binding it to a class that does not implement it.
     */
    @Binds
    abstract fun bindsDashboardRepo(
        dashboardRepoImpl: DashboardRepoImpl
    ): DashboardRepo
}
