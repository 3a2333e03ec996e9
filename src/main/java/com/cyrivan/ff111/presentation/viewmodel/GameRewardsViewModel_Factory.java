/*
 * Supplies GameRewardsViewModel objects to Dagger: the factory keeps a provider of the
 * fetch-game-rewards use case, and each get() draws one from it and passes it to the constructor
 * through newInstance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.FetchGameRewardsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameRewardsViewModel_Factory implements Factory<GameRewardsViewModel> {
  private final Provider<FetchGameRewardsUseCase> fetchGameRewardsUseCaseProvider;

  public GameRewardsViewModel_Factory(
      Provider<FetchGameRewardsUseCase> fetchGameRewardsUseCaseProvider) {
    this.fetchGameRewardsUseCaseProvider = fetchGameRewardsUseCaseProvider;
  }

  @Override
  public GameRewardsViewModel get() {
    // A new view model is built on every call, while whether the use case is new or shared is left
    // to its provider's binding.
    return newInstance(fetchGameRewardsUseCaseProvider.get());
  }

  public static GameRewardsViewModel_Factory create(
      Provider<FetchGameRewardsUseCase> fetchGameRewardsUseCaseProvider) {
    return new GameRewardsViewModel_Factory(fetchGameRewardsUseCaseProvider);
  }

  /**
   * Being static, this lets a caller build the view model from an existing use case without a
   * provider or factory.
   */
  public static GameRewardsViewModel newInstance(
      FetchGameRewardsUseCase fetchGameRewardsUseCase) {
    return new GameRewardsViewModel(fetchGameRewardsUseCase);
  }
}
