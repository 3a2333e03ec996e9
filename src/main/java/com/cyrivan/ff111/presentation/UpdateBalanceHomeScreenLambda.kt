/*
 * A balance callback: each invoke writes the new value into the shared MutableDoubleState, so
 * every reader of that state recomposes.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.runtime.MutableDoubleState

/**
 * Shows the dashboard's balance in the top bar.
 */
class UpdateBalanceHomeScreenLambda(private val balance: MutableDoubleState) : (Double) -> Unit {
    override fun invoke(newBalance: Double) {
        balance.doubleValue = newBalance
    }
}
