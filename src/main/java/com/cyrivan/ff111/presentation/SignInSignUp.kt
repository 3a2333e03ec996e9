/*
 * Names the four stages of the login, sign-up, OTP and forgotten-password flow.
 */
package com.cyrivan.ff111.presentation

enum class SignInSignUp {
    Login,
    SignUp,
    OtpScreen,
    ForgetPasswordScreen
}
