/*
 * Supplies UpdateNameUseCase instances backed by a DatastoreOperations dependency. The factory
 * stores only the provider. Each get resolves it at call time and forwards the result to
 * newInstance, the single point where the use case is constructed.
 */
package com.cyrivan.ff111.domain.use_case;

import com.cyrivan.ff111.domain.repository.DatastoreOperations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateNameUseCase_Factory implements Factory<UpdateNameUseCase> {
  private final Provider<DatastoreOperations> datastoreOperationsProvider;

  public UpdateNameUseCase_Factory(Provider<DatastoreOperations> datastoreOperationsProvider) {
    this.datastoreOperationsProvider = datastoreOperationsProvider;
  }

  @Override
  public UpdateNameUseCase get() {
    // Resolution happens here rather than in the constructor, so the datastore dependency is not
    // requested until a use case is actually needed.
    return newInstance(datastoreOperationsProvider.get());
  }

  public static UpdateNameUseCase_Factory create(
      Provider<DatastoreOperations> datastoreOperationsProvider) {
    return new UpdateNameUseCase_Factory(datastoreOperationsProvider);
  }

  public static UpdateNameUseCase newInstance(DatastoreOperations datastoreOperations) {
    return new UpdateNameUseCase(datastoreOperations);
  }
}
