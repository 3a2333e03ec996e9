/*
 * Supplies RegistrationUseCase instances to the dependency graph. It keeps a Provider of AuthRepo,
 * and get resolves that provider and hands the result to newInstance, which is the only place the
 * constructor runs.
 */
package com.cyrivan.ff111.domain.use_case;

import com.cyrivan.ff111.domain.repository.AuthRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationUseCase_Factory implements Factory<RegistrationUseCase> {
  private final Provider<AuthRepo> authRepoProvider;

  public RegistrationUseCase_Factory(Provider<AuthRepo> authRepoProvider) {
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public RegistrationUseCase get() {
    // The provider is asked again on every call, so each get builds a new use case around whatever
    // AuthRepo the provider returns.
    return newInstance(authRepoProvider.get());
  }

  public static RegistrationUseCase_Factory create(Provider<AuthRepo> authRepoProvider) {
    return new RegistrationUseCase_Factory(authRepoProvider);
  }

  public static RegistrationUseCase newInstance(AuthRepo authRepo) {
    return new RegistrationUseCase(authRepo);
  }
}
