/*
 * Creates ProfileViewModel objects for Dagger from two injected providers, one for
 * ViewProfileUseCase and one for UpdateProfileUseCase. The providers are stored once at
 * construction. Each get() asks both providers again, so whether use cases are shared depends on
 * how those providers are scoped.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.UpdateProfileUseCase;
import com.cyrivan.ff111.domain.use_case.ViewProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ViewProfileUseCase> viewProfileUseCaseProvider;

  private final Provider<UpdateProfileUseCase> updateProfileUseCaseProvider;

  public ProfileViewModel_Factory(Provider<ViewProfileUseCase> viewProfileUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider) {
    this.viewProfileUseCaseProvider = viewProfileUseCaseProvider;
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
  }

  @Override
  public ProfileViewModel get() {
    // The view use case is fetched before the update use case. Routing through newInstance keeps
    // provider-based and direct construction on one constructor call.
    return newInstance(viewProfileUseCaseProvider.get(), updateProfileUseCaseProvider.get());
  }

  public static ProfileViewModel_Factory create(
      Provider<ViewProfileUseCase> viewProfileUseCaseProvider,
      Provider<UpdateProfileUseCase> updateProfileUseCaseProvider) {
    return new ProfileViewModel_Factory(viewProfileUseCaseProvider, updateProfileUseCaseProvider);
  }

  /**
   * Needs no providers, so code that already holds both use cases can build the view model
   * directly.
   */
  public static ProfileViewModel newInstance(ViewProfileUseCase viewProfileUseCase,
      UpdateProfileUseCase updateProfileUseCase) {
    return new ProfileViewModel(viewProfileUseCase, updateProfileUseCase);
  }
}
