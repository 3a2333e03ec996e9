/*
 * Supplies UpdateUserName objects built on DatastoreOperations, the same dependency the
 * name-update use case factory uses. get resolves the held provider and forwards it to
 * newInstance, which wraps the constructor so callers holding a ready instance can skip the
 * provider.
 */
package com.cyrivan.ff111.domain.use_case;

import com.cyrivan.ff111.domain.repository.DatastoreOperations;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateUserName_Factory implements Factory<UpdateUserName> {
  private final Provider<DatastoreOperations> datastoreOperationsProvider;

  public UpdateUserName_Factory(Provider<DatastoreOperations> datastoreOperationsProvider) {
    this.datastoreOperationsProvider = datastoreOperationsProvider;
  }

  @Override
  public UpdateUserName get() {
    // A provider failure propagates from here unchanged, and no UpdateUserName is created.
    return newInstance(datastoreOperationsProvider.get());
  }

  public static UpdateUserName_Factory create(
      Provider<DatastoreOperations> datastoreOperationsProvider) {
    return new UpdateUserName_Factory(datastoreOperationsProvider);
  }

  public static UpdateUserName newInstance(DatastoreOperations datastoreOperations) {
    return new UpdateUserName(datastoreOperations);
  }
}
