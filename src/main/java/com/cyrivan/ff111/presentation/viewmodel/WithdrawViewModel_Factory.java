/*
 * Builds WithdrawViewModel objects for Dagger from one WithdrawBalanceUseCase provider. The
 * provider is stored at construction and asked again on each get(). newInstance also allows
 * building the view model directly from a use case.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.WithdrawBalanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawViewModel_Factory implements Factory<WithdrawViewModel> {
  private final Provider<WithdrawBalanceUseCase> withdrawBalanceUseCaseProvider;

  public WithdrawViewModel_Factory(
      Provider<WithdrawBalanceUseCase> withdrawBalanceUseCaseProvider) {
    this.withdrawBalanceUseCaseProvider = withdrawBalanceUseCaseProvider;
  }

  @Override
  public WithdrawViewModel get() {
    // Each call builds a new view model, and any reuse of the use case comes from the provider's
    // scope.
    return newInstance(withdrawBalanceUseCaseProvider.get());
  }

  public static WithdrawViewModel_Factory create(
      Provider<WithdrawBalanceUseCase> withdrawBalanceUseCaseProvider) {
    return new WithdrawViewModel_Factory(withdrawBalanceUseCaseProvider);
  }

  public static WithdrawViewModel newInstance(WithdrawBalanceUseCase withdrawBalanceUseCase) {
    return new WithdrawViewModel(withdrawBalanceUseCase);
  }
}
