/*
 * Creates GameHistoryViewModel objects for Dagger: it holds a provider of the game history use
 * case, and get() obtains a use case from it and passes it to the constructor through newInstance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.GameHistoryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameHistoryViewModel_Factory implements Factory<GameHistoryViewModel> {
  private final Provider<GameHistoryUseCase> gameHistoryUseCaseProvider;

  public GameHistoryViewModel_Factory(
      Provider<GameHistoryUseCase> gameHistoryUseCaseProvider) {
    this.gameHistoryUseCaseProvider = gameHistoryUseCaseProvider;
  }

  @Override
  public GameHistoryViewModel get() {
    // Each call yields a new view model; the use case provider is consulted anew each time.
    return newInstance(gameHistoryUseCaseProvider.get());
  }

  /**
   * Unlike the key factories, create() returns a new factory on each call, since each one holds
   * its own provider.
   */
  public static GameHistoryViewModel_Factory create(
      Provider<GameHistoryUseCase> gameHistoryUseCaseProvider) {
    return new GameHistoryViewModel_Factory(gameHistoryUseCaseProvider);
  }

  public static GameHistoryViewModel newInstance(GameHistoryUseCase gameHistoryUseCase) {
    return new GameHistoryViewModel(gameHistoryUseCase);
  }
}
