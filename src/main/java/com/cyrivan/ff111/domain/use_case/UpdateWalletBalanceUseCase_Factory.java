/*
 * Supplies UpdateWalletBalanceUseCase instances backed by DatastoreOperations. The factory holds
 * one provider. Every get resolves that provider and passes the result to newInstance, which
 * performs the construction, so the same code path serves both provider-driven creation and direct
 * creation with an existing datastore.
 */
package com.cyrivan.ff111.domain.use_case;

import com.cyrivan.ff111.domain.repository.DatastoreOperations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateWalletBalanceUseCase_Factory
    implements Factory<UpdateWalletBalanceUseCase> {
  private final Provider<DatastoreOperations> datastoreOperationsProvider;

  public UpdateWalletBalanceUseCase_Factory(
      Provider<DatastoreOperations> datastoreOperationsProvider) {
    this.datastoreOperationsProvider = datastoreOperationsProvider;
  }

  @Override
  public UpdateWalletBalanceUseCase get() {
    // This builds a new use case on every call. The view model factories in this document that
    // take this use case trigger this path through their own providers.
    return newInstance(datastoreOperationsProvider.get());
  }

  public static UpdateWalletBalanceUseCase_Factory create(
      Provider<DatastoreOperations> datastoreOperationsProvider) {
    return new UpdateWalletBalanceUseCase_Factory(datastoreOperationsProvider);
  }

  public static UpdateWalletBalanceUseCase newInstance(DatastoreOperations datastoreOperations) {
    return new UpdateWalletBalanceUseCase(datastoreOperations);
  }
}
