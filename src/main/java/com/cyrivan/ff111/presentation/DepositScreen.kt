/*
 * Declares two states, Deposit and Success, usable as a when selector.
 */
package com.cyrivan.ff111.presentation

enum class DepositScreen{
    Deposit,Success
}
