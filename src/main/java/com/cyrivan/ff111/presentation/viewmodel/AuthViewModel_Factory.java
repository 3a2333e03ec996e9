/*
 * Builds AuthViewModel, the view model for the login, registration, OTP, password, name and wallet
 * flows, from twelve use case providers. The constructor and create only store the providers. get
 * resolves all twelve and passes them to newInstance, which performs the construction. No state is
 * kept beyond the providers, so each get produces an independent view model.
 */
package com.cyrivan.ff111.presentation.viewmodel;

import com.cyrivan.ff111.domain.use_case.CheckOtpAtTheTimeOfRegistrationUseCase;
import com.cyrivan.ff111.domain.use_case.ForgetPasswordUseCase;
import com.cyrivan.ff111.domain.use_case.LoginUseCase;
import com.cyrivan.ff111.domain.use_case.ReadNameUseCase;
import com.cyrivan.ff111.domain.use_case.ReadUserInfoUseCase;
import com.cyrivan.ff111.domain.use_case.ReadUserName;
import com.cyrivan.ff111.domain.use_case.ReadWalletBalance;
import com.cyrivan.ff111.domain.use_case.RegistrationUseCase;
import com.cyrivan.ff111.domain.use_case.ResetPasswordUseCase;
import com.cyrivan.ff111.domain.use_case.UpdateNameUseCase;
import com.cyrivan.ff111.domain.use_case.UpdateUserName;
import com.cyrivan.ff111.domain.use_case.UpdateWalletBalanceUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  /**
   * Several of these fields are named differently from their types: updateNameProvider holds
   * UpdateNameUseCase, readUserProvider holds ReadUserName, and readUserBalanceProvider holds
   * ReadWalletBalance. Always go by the declared type when wiring them.
   */
  private final Provider<LoginUseCase> loginUseCaseProvider;

  private final Provider<RegistrationUseCase> registrationUseCaseProvider;

  private final Provider<UpdateUserName> updateUserNameProvider;

  private final Provider<UpdateNameUseCase> updateNameProvider;

  /**
   * ReadUserName and ReadNameUseCase are separate types with similar names, and the same is true
   * of UpdateUserName and UpdateNameUseCase. Both members of each pair are required.
   */
  private final Provider<ReadUserName> readUserProvider;

  private final Provider<ReadNameUseCase> readNameUseCaseProvider;

  private final Provider<ReadUserInfoUseCase> readUserInfoUseCaseProvider;

  private final Provider<ReadWalletBalance> readUserBalanceProvider;

  private final Provider<UpdateWalletBalanceUseCase> updateWalletBalanceUseCaseProvider;

  private final Provider<CheckOtpAtTheTimeOfRegistrationUseCase> checkOtpAtTheTimeOfRegistrationUseCaseProvider;

  private final Provider<ForgetPasswordUseCase> forgetPasswordUseCaseProvider;

  private final Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider;

  /**
   * The parameter order here, in create and in newInstance must follow AuthViewModel's
   * constructor. All twelve types are distinct, so a swapped argument fails to compile instead of
   * silently miswiring.
   */
  public AuthViewModel_Factory(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<RegistrationUseCase> registrationUseCaseProvider,
      Provider<UpdateUserName> updateUserNameProvider,
      Provider<UpdateNameUseCase> updateNameProvider, Provider<ReadUserName> readUserProvider,
      Provider<ReadNameUseCase> readNameUseCaseProvider,
      Provider<ReadUserInfoUseCase> readUserInfoUseCaseProvider,
      Provider<ReadWalletBalance> readUserBalanceProvider,
      Provider<UpdateWalletBalanceUseCase> updateWalletBalanceUseCaseProvider,
      Provider<CheckOtpAtTheTimeOfRegistrationUseCase> checkOtpAtTheTimeOfRegistrationUseCaseProvider,
      Provider<ForgetPasswordUseCase> forgetPasswordUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider) {
    this.loginUseCaseProvider = loginUseCaseProvider;
    this.registrationUseCaseProvider = registrationUseCaseProvider;
    this.updateUserNameProvider = updateUserNameProvider;
    this.updateNameProvider = updateNameProvider;
    this.readUserProvider = readUserProvider;
    this.readNameUseCaseProvider = readNameUseCaseProvider;
    this.readUserInfoUseCaseProvider = readUserInfoUseCaseProvider;
    this.readUserBalanceProvider = readUserBalanceProvider;
    this.updateWalletBalanceUseCaseProvider = updateWalletBalanceUseCaseProvider;
    this.checkOtpAtTheTimeOfRegistrationUseCaseProvider = checkOtpAtTheTimeOfRegistrationUseCaseProvider;
    this.forgetPasswordUseCaseProvider = forgetPasswordUseCaseProvider;
    this.resetPasswordUseCaseProvider = resetPasswordUseCaseProvider;
  }

  @Override
  public AuthViewModel get() {
    // Java evaluates arguments left to right, so the providers are resolved in declaration order.
    // If one provider throws, for example the fifth (readUserProvider), the remaining seven are
    // never asked and no view model is created.
    return newInstance(loginUseCaseProvider.get(), registrationUseCaseProvider.get(), updateUserNameProvider.get(), updateNameProvider.get(), readUserProvider.get(), readNameUseCaseProvider.get(), readUserInfoUseCaseProvider.get(), readUserBalanceProvider.get(), updateWalletBalanceUseCaseProvider.get(), checkOtpAtTheTimeOfRegistrationUseCaseProvider.get(), forgetPasswordUseCaseProvider.get(), resetPasswordUseCaseProvider.get());
  }

  /**
   * This only wraps the providers in a new factory and resolves none of them, so it is cheap to
   * call while the graph is still being assembled.
   */
  public static AuthViewModel_Factory create(Provider<LoginUseCase> loginUseCaseProvider,
      Provider<RegistrationUseCase> registrationUseCaseProvider,
      Provider<UpdateUserName> updateUserNameProvider,
      Provider<UpdateNameUseCase> updateNameProvider, Provider<ReadUserName> readUserProvider,
      Provider<ReadNameUseCase> readNameUseCaseProvider,
      Provider<ReadUserInfoUseCase> readUserInfoUseCaseProvider,
      Provider<ReadWalletBalance> readUserBalanceProvider,
      Provider<UpdateWalletBalanceUseCase> updateWalletBalanceUseCaseProvider,
      Provider<CheckOtpAtTheTimeOfRegistrationUseCase> checkOtpAtTheTimeOfRegistrationUseCaseProvider,
      Provider<ForgetPasswordUseCase> forgetPasswordUseCaseProvider,
      Provider<ResetPasswordUseCase> resetPasswordUseCaseProvider) {
    return new AuthViewModel_Factory(loginUseCaseProvider, registrationUseCaseProvider, updateUserNameProvider, updateNameProvider, readUserProvider, readNameUseCaseProvider, readUserInfoUseCaseProvider, readUserBalanceProvider, updateWalletBalanceUseCaseProvider, checkOtpAtTheTimeOfRegistrationUseCaseProvider, forgetPasswordUseCaseProvider, resetPasswordUseCaseProvider);
  }

  /**
   * This lets callers that already hold resolved use cases build the view model without any
   * providers. It forwards the arguments unchanged and in the same positions.
   */
  public static AuthViewModel newInstance(LoginUseCase loginUseCase,
      RegistrationUseCase registrationUseCase, UpdateUserName updateUserName,
      UpdateNameUseCase updateName, ReadUserName readUser, ReadNameUseCase readNameUseCase,
      ReadUserInfoUseCase readUserInfoUseCase, ReadWalletBalance readUserBalance,
      UpdateWalletBalanceUseCase updateWalletBalanceUseCase,
      CheckOtpAtTheTimeOfRegistrationUseCase checkOtpAtTheTimeOfRegistrationUseCase,
      ForgetPasswordUseCase forgetPasswordUseCase, ResetPasswordUseCase resetPasswordUseCase) {
    return new AuthViewModel(loginUseCase, registrationUseCase, updateUserName, updateName, readUser, readNameUseCase, readUserInfoUseCase, readUserBalance, updateWalletBalanceUseCase, checkOtpAtTheTimeOfRegistrationUseCase, forgetPasswordUseCase, resetPasswordUseCase);
  }
}
