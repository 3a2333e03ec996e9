/*
 * Supplies ResetPasswordUseCase instances from a held Provider of AuthRepo. get resolves the
 * repository and passes it to newInstance, while create only wraps an existing provider in a new
 * factory.
 */
package com.cyrivan.ff111.domain.use_case;

import com.cyrivan.ff111.domain.repository.AuthRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPasswordUseCase_Factory implements Factory<ResetPasswordUseCase> {
  private final Provider<AuthRepo> authRepoProvider;

  public ResetPasswordUseCase_Factory(Provider<AuthRepo> authRepoProvider) {
    this.authRepoProvider = authRepoProvider;
  }

  @Override
  public ResetPasswordUseCase get() {
    // Nothing is cached here: every get constructs a fresh use case after one call to the
    // provider.
    return newInstance(authRepoProvider.get());
  }

  public static ResetPasswordUseCase_Factory create(Provider<AuthRepo> authRepoProvider) {
    return new ResetPasswordUseCase_Factory(authRepoProvider);
  }

  public static ResetPasswordUseCase newInstance(AuthRepo authRepo) {
    return new ResetPasswordUseCase(authRepo);
  }
}
