/*
 * Supplies UpdateProfileUseCase instances from a Provider of ProfileRepo. create and the
 * constructor only store the provider. get resolves it and delegates construction to newInstance,
 * which can also be called directly with a ready repository.
 */
package com.cyrivan.ff111.domain.use_case;

import com.cyrivan.ff111.domain.repository.ProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateProfileUseCase_Factory implements Factory<UpdateProfileUseCase> {
  private final Provider<ProfileRepo> profileRepoProvider;

  public UpdateProfileUseCase_Factory(Provider<ProfileRepo> profileRepoProvider) {
    this.profileRepoProvider = profileRepoProvider;
  }

  @Override
  public UpdateProfileUseCase get() {
    // Each call yields a new use case; whether the ProfileRepo is shared depends on the provider
    // passed in.
    return newInstance(profileRepoProvider.get());
  }

  public static UpdateProfileUseCase_Factory create(Provider<ProfileRepo> profileRepoProvider) {
    return new UpdateProfileUseCase_Factory(profileRepoProvider);
  }

  public static UpdateProfileUseCase newInstance(ProfileRepo profileRepo) {
    return new UpdateProfileUseCase(profileRepo);
  }
}
