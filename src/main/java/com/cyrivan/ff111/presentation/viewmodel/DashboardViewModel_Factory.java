/*
 * Supplies DashboardViewModel objects to Dagger: each get() draws one use case from the stored
 * provider and passes it to the constructor through newInstance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.GetDashboardUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
  private final Provider<GetDashboardUseCase> dashboardUseCaseProvider;

  public DashboardViewModel_Factory(Provider<GetDashboardUseCase> dashboardUseCaseProvider) {
    this.dashboardUseCaseProvider = dashboardUseCaseProvider;
  }

  @Override
  public DashboardViewModel get() {
    // Every call builds a new view model, and whether the use case is shared between them depends
    // on how its provider is bound.
    return newInstance(dashboardUseCaseProvider.get());
  }

  public static DashboardViewModel_Factory create(
      Provider<GetDashboardUseCase> dashboardUseCaseProvider) {
    return new DashboardViewModel_Factory(dashboardUseCaseProvider);
  }

  public static DashboardViewModel newInstance(GetDashboardUseCase dashboardUseCase) {
    return new DashboardViewModel(dashboardUseCase);
  }
}
