/*
 * Supplies WithdrawBalanceUseCase instances backed by WithdrawRepo. Construction stores only the
 * provider. get resolves it on demand and delegates to newInstance, the one place the use case
 * constructor is called.
 */
package com.cyrivan.ff111.domain.use_case;

import com.cyrivan.ff111.domain.repository.WithdrawRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WithdrawBalanceUseCase_Factory implements Factory<WithdrawBalanceUseCase> {
  private final Provider<WithdrawRepo> withdrawRepoProvider;

  public WithdrawBalanceUseCase_Factory(Provider<WithdrawRepo> withdrawRepoProvider) {
    this.withdrawRepoProvider = withdrawRepoProvider;
  }

  @Override
  public WithdrawBalanceUseCase get() {
    // Because the provider is consulted here on each call, no WithdrawRepo is obtained until a use
    // case is requested.
    return newInstance(withdrawRepoProvider.get());
  }

  public static WithdrawBalanceUseCase_Factory create(
      Provider<WithdrawRepo> withdrawRepoProvider) {
    return new WithdrawBalanceUseCase_Factory(withdrawRepoProvider);
  }

  public static WithdrawBalanceUseCase newInstance(WithdrawRepo withdrawRepo) {
    return new WithdrawBalanceUseCase(withdrawRepo);
  }
}
