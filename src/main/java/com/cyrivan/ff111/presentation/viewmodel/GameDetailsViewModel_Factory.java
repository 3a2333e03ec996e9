/*
 * Builds GameDetailsViewModel instances for Dagger: one provider for the game details use case is
 * stored at construction, and each get() resolves it and passes the result through newInstance to
 * the constructor.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.GetGameDetailsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameDetailsViewModel_Factory implements Factory<GameDetailsViewModel> {
  private final Provider<GetGameDetailsUseCase> getGameDetailsUseCaseProvider;

  public GameDetailsViewModel_Factory(
      Provider<GetGameDetailsUseCase> getGameDetailsUseCaseProvider) {
    this.getGameDetailsUseCaseProvider = getGameDetailsUseCaseProvider;
  }

  @Override
  public GameDetailsViewModel get() {
    // The provider is resolved on every call rather than once in the constructor, so each view
    // model gets whatever the binding yields at that moment.
    return newInstance(getGameDetailsUseCaseProvider.get());
  }

  public static GameDetailsViewModel_Factory create(
      Provider<GetGameDetailsUseCase> getGameDetailsUseCaseProvider) {
    return new GameDetailsViewModel_Factory(getGameDetailsUseCaseProvider);
  }

  /**
   * Static, so a view model can be built straight from a use case in hand without going through a
   * provider.
   */
  public static GameDetailsViewModel newInstance(GetGameDetailsUseCase getGameDetailsUseCase) {
    return new GameDetailsViewModel(getGameDetailsUseCase);
  }
}
