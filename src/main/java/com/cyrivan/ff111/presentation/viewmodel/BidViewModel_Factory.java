/*
 * Builds BidViewModel from three providers: BidUseCase, GameRuleUseCase and
 * UpdateWalletBalanceUseCase. The constructor and create only store them. get resolves all three
 * and hands them to newInstance, which calls the view model constructor. This view model shares
 * the wallet-update use case type with AuthViewModel, but each get resolves its own instance
 * through the provider given here.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.BidUseCase;
import com.cyrivan.ff111.domain.use_case.GameRuleUseCase;
import com.cyrivan.ff111.domain.use_case.UpdateWalletBalanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BidViewModel_Factory implements Factory<BidViewModel> {
  private final Provider<BidUseCase> bidUseCaseProvider;

  private final Provider<GameRuleUseCase> gameRuleUseCaseProvider;

  private final Provider<UpdateWalletBalanceUseCase> updateWalletBalanceUseCaseProvider;

  public BidViewModel_Factory(Provider<BidUseCase> bidUseCaseProvider,
      Provider<GameRuleUseCase> gameRuleUseCaseProvider,
      Provider<UpdateWalletBalanceUseCase> updateWalletBalanceUseCaseProvider) {
    this.bidUseCaseProvider = bidUseCaseProvider;
    this.gameRuleUseCaseProvider = gameRuleUseCaseProvider;
    this.updateWalletBalanceUseCaseProvider = updateWalletBalanceUseCaseProvider;
  }

  @Override
  public BidViewModel get() {
    // Providers are resolved left to right: bid, then game rule, then wallet update. If the game
    // rule provider throws, the wallet provider is never called and no view model is returned.
    return newInstance(bidUseCaseProvider.get(), gameRuleUseCaseProvider.get(), updateWalletBalanceUseCaseProvider.get());
  }

  public static BidViewModel_Factory create(Provider<BidUseCase> bidUseCaseProvider,
      Provider<GameRuleUseCase> gameRuleUseCaseProvider,
      Provider<UpdateWalletBalanceUseCase> updateWalletBalanceUseCaseProvider) {
    return new BidViewModel_Factory(bidUseCaseProvider, gameRuleUseCaseProvider, updateWalletBalanceUseCaseProvider);
  }

  /**
   * The argument order must match BidViewModel's constructor, and the three distinct types keep
   * the compiler checking that order. Use this when the use cases are already resolved.
   */
  public static BidViewModel newInstance(BidUseCase bidUseCase, GameRuleUseCase gameRuleUseCase,
      UpdateWalletBalanceUseCase updateWalletBalanceUseCase) {
    return new BidViewModel(bidUseCase, gameRuleUseCase, updateWalletBalanceUseCase);
  }
}
