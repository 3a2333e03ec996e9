/*
 * Supplies ViewProfileUseCase instances from a Provider of ProfileRepo, following the same shape
 * as the profile-update factory. get resolves the repository and hands it to newInstance, which is
 * where the constructor is invoked.
 */
package com.cyrivan.ff111.domain.use_case;

import com.cyrivan.ff111.domain.repository.ProfileRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewProfileUseCase_Factory implements Factory<ViewProfileUseCase> {
  private final Provider<ProfileRepo> profileRepoProvider;

  public ViewProfileUseCase_Factory(Provider<ProfileRepo> profileRepoProvider) {
    this.profileRepoProvider = profileRepoProvider;
  }

  @Override
  public ViewProfileUseCase get() {
    // Each get asks the provider once and returns a newly built use case.
    return newInstance(profileRepoProvider.get());
  }

  public static ViewProfileUseCase_Factory create(Provider<ProfileRepo> profileRepoProvider) {
    return new ViewProfileUseCase_Factory(profileRepoProvider);
  }

  public static ViewProfileUseCase newInstance(ProfileRepo profileRepo) {
    return new ViewProfileUseCase(profileRepo);
  }
}
