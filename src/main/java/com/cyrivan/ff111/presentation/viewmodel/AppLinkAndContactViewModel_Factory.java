/*
 * Supplies AppLinkAndContactViewModel instances from a Provider of AppLinkAndContactUseCase. The
 * constructor and create only store the provider. get resolves the use case at call time and
 * passes it to newInstance, which constructs the view model and can be used directly when a use
 * case is already in hand.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.AppLinkAndContactUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppLinkAndContactViewModel_Factory implements Factory<AppLinkAndContactViewModel> {
  private final Provider<AppLinkAndContactUseCase> appLinkAndContactUseCaseProvider;

  public AppLinkAndContactViewModel_Factory(
      Provider<AppLinkAndContactUseCase> appLinkAndContactUseCaseProvider) {
    this.appLinkAndContactUseCaseProvider = appLinkAndContactUseCaseProvider;
  }

  @Override
  public AppLinkAndContactViewModel get() {
    // The use case is fetched anew on every call, and a fresh view model is constructed around it.
    // If the provider throws, the exception escapes and nothing is built.
    return newInstance(appLinkAndContactUseCaseProvider.get());
  }

  public static AppLinkAndContactViewModel_Factory create(
      Provider<AppLinkAndContactUseCase> appLinkAndContactUseCaseProvider) {
    return new AppLinkAndContactViewModel_Factory(appLinkAndContactUseCaseProvider);
  }

  public static AppLinkAndContactViewModel newInstance(AppLinkAndContactUseCase appLinkAndContactUseCase) {
    return new AppLinkAndContactViewModel(appLinkAndContactUseCase);
  }
}
