/*
 * Supplies GameRulesVM objects to Dagger: a provider of the fetch-game-rules use case is stored,
 * and get() resolves it and passes the use case to the constructor through newInstance.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.FetchGameRulesUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameRulesVM_Factory implements Factory<GameRulesVM> {
  private final Provider<FetchGameRulesUseCase> fetchGameRulesUseCaseProvider;

  public GameRulesVM_Factory(Provider<FetchGameRulesUseCase> fetchGameRulesUseCaseProvider) {
    this.fetchGameRulesUseCaseProvider = fetchGameRulesUseCaseProvider;
  }

  @Override
  public GameRulesVM get() {
    // Every call constructs a fresh GameRulesVM; the provider decides whether the use case is
    // shared.
    return newInstance(fetchGameRulesUseCaseProvider.get());
  }

  public static GameRulesVM_Factory create(
      Provider<FetchGameRulesUseCase> fetchGameRulesUseCaseProvider) {
    return new GameRulesVM_Factory(fetchGameRulesUseCaseProvider);
  }

  /**
   * Static, so a GameRulesVM can be built from an existing use case with no provider.
   */
  public static GameRulesVM newInstance(FetchGameRulesUseCase fetchGameRulesUseCase) {
    return new GameRulesVM(fetchGameRulesUseCase);
  }
}
