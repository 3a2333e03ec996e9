/*
 * Supplies DepositViewModel objects to Dagger: the factory keeps a provider of the deposit use
 * case, and get() pulls one from it and hands it to the constructor via newInstance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.DepositUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DepositViewModel_Factory implements Factory<DepositViewModel> {
  private final Provider<DepositUseCase> depositUseCaseProvider;

  public DepositViewModel_Factory(Provider<DepositUseCase> depositUseCaseProvider) {
    this.depositUseCaseProvider = depositUseCaseProvider;
  }

  @Override
  public DepositViewModel get() {
    return newInstance(depositUseCaseProvider.get());
  }

  public static DepositViewModel_Factory create(Provider<DepositUseCase> depositUseCaseProvider) {
    return new DepositViewModel_Factory(depositUseCaseProvider);
  }

  /**
   * Because it is static, a caller that already holds a use case can build the view model with no
   * factory or provider.
   */
  public static DepositViewModel newInstance(DepositUseCase depositUseCase) {
    return new DepositViewModel(depositUseCase);
  }
}
