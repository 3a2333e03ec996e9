/*
 * Builds WalletTransactionViewModel objects for Dagger from a single FetchWalletTransactionUseCase
 * provider. The provider is kept from construction, and each get() asks it for a use case again.
 * The static create and newInstance methods let callers either wrap a provider or construct the
 * view model directly.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.FetchWalletTransactionUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WalletTransactionViewModel_Factory implements Factory<WalletTransactionViewModel> {
  private final Provider<FetchWalletTransactionUseCase> fetchWalletTransactionUseCaseProvider;

  public WalletTransactionViewModel_Factory(
      Provider<FetchWalletTransactionUseCase> fetchWalletTransactionUseCaseProvider) {
    this.fetchWalletTransactionUseCaseProvider = fetchWalletTransactionUseCaseProvider;
  }

  @Override
  public WalletTransactionViewModel get() {
    // A new view model is created on every call, while any reuse of the use case depends on how
    // its provider is scoped.
    return newInstance(fetchWalletTransactionUseCaseProvider.get());
  }

  public static WalletTransactionViewModel_Factory create(
      Provider<FetchWalletTransactionUseCase> fetchWalletTransactionUseCaseProvider) {
    return new WalletTransactionViewModel_Factory(fetchWalletTransactionUseCaseProvider);
  }

  /**
   * Callers must already hold the use case. Nothing here checks it for null.
   */
  public static WalletTransactionViewModel newInstance(
      FetchWalletTransactionUseCase fetchWalletTransactionUseCase) {
    return new WalletTransactionViewModel(fetchWalletTransactionUseCase);
  }
}
