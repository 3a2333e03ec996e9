/*
 * Produces GameResultViewModel objects for Dagger from two providers, one for the game result use
 * case and one for the list-all-games use case; get() resolves both and hands them to the
 * constructor via newInstance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.GameResultUseCase;
import com.cyrivan.ff111.domain.use_case.ListAllGamesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameResultViewModel_Factory implements Factory<GameResultViewModel> {
  private final Provider<GameResultUseCase> gameResultUseCaseProvider;

  /**
   * The second dependency; both providers are fixed at construction and never replaced.
   */
  private final Provider<ListAllGamesUseCase> listAllGamesUseCaseProvider;

  public GameResultViewModel_Factory(Provider<GameResultUseCase> gameResultUseCaseProvider,
      Provider<ListAllGamesUseCase> listAllGamesUseCaseProvider) {
    this.gameResultUseCaseProvider = gameResultUseCaseProvider;
    this.listAllGamesUseCaseProvider = listAllGamesUseCaseProvider;
  }

  @Override
  public GameResultViewModel get() {
    // The argument order here must follow the GameResultViewModel constructor: result use case
    // first, then the list-all-games use case. Both parameters are distinct types, so a swap would
    // fail to compile rather than pass the wrong object.
    return newInstance(gameResultUseCaseProvider.get(), listAllGamesUseCaseProvider.get());
  }

  public static GameResultViewModel_Factory create(
      Provider<GameResultUseCase> gameResultUseCaseProvider,
      Provider<ListAllGamesUseCase> listAllGamesUseCaseProvider) {
    return new GameResultViewModel_Factory(gameResultUseCaseProvider, listAllGamesUseCaseProvider);
  }

  /**
   * Static, so the view model can be built from two use cases already in hand, with no providers.
   */
  public static GameResultViewModel newInstance(GameResultUseCase gameResultUseCase,
      ListAllGamesUseCase listAllGamesUseCase) {
    return new GameResultViewModel(gameResultUseCase, listAllGamesUseCase);
  }
}
