/*
 * Reply model parsed by Gson, where the JSON key data fills walletTransactions and the other
 * fields match by name.
 */
package com.cyrivan.ff111.domain.model.user_wallet

import com.google.gson.annotations.SerializedName

data class WalletTransactionResponse(
    @SerializedName("data") val walletTransactions: List<TransactionData>,
    val walet_bal: Double,
    val error: Boolean,
    val message: String
)
