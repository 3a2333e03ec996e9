/*
 * Creates NotificationViewModel objects for Dagger: a provider of the notification use case is
 * held, and each get() pulls a use case from it and passes it to the constructor via newInstance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.NotificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<NotificationUseCase> notificationUseCaseProvider;

  public NotificationViewModel_Factory(
      Provider<NotificationUseCase> notificationUseCaseProvider) {
    this.notificationUseCaseProvider = notificationUseCaseProvider;
  }

  @Override
  public NotificationViewModel get() {
    // A new view model results from every call; the provider is resolved each time rather than
    // cached in this factory.
    return newInstance(notificationUseCaseProvider.get());
  }

  /**
   * Returns a new factory per call, each wrapping the given provider.
   */
  public static NotificationViewModel_Factory create(
      Provider<NotificationUseCase> notificationUseCaseProvider) {
    return new NotificationViewModel_Factory(notificationUseCaseProvider);
  }

  public static NotificationViewModel newInstance(NotificationUseCase notificationUseCase) {
    return new NotificationViewModel(notificationUseCase);
  }
}
