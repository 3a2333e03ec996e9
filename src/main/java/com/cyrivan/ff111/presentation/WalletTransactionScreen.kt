/*
 * Renders a player's wallet history. On first composition it asks WalletTransactionViewModel to
 * fetch the transactions for userId, then reacts to each NetworkResponse from walletTransaction. A
 * Success copies the list and the balance into remembered local state, and an Error raises a
 * snackbar; other states leave that state alone. The body shows the balance line above one of
 * three things: a spinner while Loading, an empty notice for an empty list, or a LazyColumn of
 * TransactionItem cards. The snackbar host is drawn over the content, and its dismiss action
 * clears the current message.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.cyrivan.ff111.domain.model.user_wallet.TransactionData
import com.cyrivan.ff111.presentation.common.EmptyItem
import com.cyrivan.ff111.presentation.viewmodel.WalletTransactionViewModel
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.ListTwo
import com.cyrivan.ff111.util.NetworkResponse

/**
 * The player's wallet transactions in the order the server gives them, under the wallet balance.
 */
@Composable
fun WalletTransactionScreen(navController: NavHostController, userId: String) {
    val context = LocalContext.current
    val walletTransactionViewModel: WalletTransactionViewModel = hiltViewModel()
    // collectAsStateWithLifecycle pauses collection while the lifecycle is below STARTED.
    val walletState by walletTransactionViewModel.walletTransaction.collectAsStateWithLifecycle()
    // Remembered so the same host survives recomposition, because the error effect and
    // ErrorSnackBar must share this one instance.
    val snackBarHostState = remember { SnackbarHostState() }
    // Null until the first Success, so the empty view shows only for a real empty list.
    var transactions by remember { mutableStateOf<List<TransactionData>?>(null) }
    // Empty until a Success arrives, so the header first reads "Balance: " with nothing after it;
    // a Success with a null walet_bal sets it back to empty.
    var balance by remember { mutableStateOf("") }

    // Keyed on Unit, so the fetch runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        walletTransactionViewModel.fetchWalletTransaction(context, userId)
    }
    // Restarts on every new walletState. showSnackbar suspends until the snackbar is dismissed or
    // times out, and a newer state cancels that wait along with the snackbar it shows.
    LaunchedEffect(walletState) {
        when (val state = walletState) {
            is NetworkResponse.Success -> {
                // A Success whose data is null sets transactions back to null, which falls through
                // to the LazyColumn branch and draws no rows.
                transactions = state.data?.walletTransactions
                // Double.toString keeps at least one decimal, so a walet_bal of 500 shows as
                // "Balance: 500.0" and 250.5 shows as "Balance: 250.5".
                balance = state.data?.walet_bal?.toString() ?: ""
            }
            is NetworkResponse.Error -> snackBarHostState.showSnackbar(state.message ?: "Unknown error", "Dismiss")
            else -> {}
        }
    }

    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = {
            TopAppBar(
                title = { CommonTitle("Wallet Transactions") },
                navigationIcon = {
                    IconButton(onClick = { navController.popBackStack() }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back")
                    }
                },
                backgroundColor = FFYellow
            )
        }
    ) { padding ->
        Box(modifier = Modifier.padding(padding).fillMaxSize()) {
            Column {
                Text(
                    text = "Balance: $balance",
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    fontWeight = FontWeight.Bold
                )
                // Branches are checked in order, so Loading wins even while an earlier list is
                // held, and a refetch swaps that list for the spinner.
                when {
                    walletState is NetworkResponse.Loading -> Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) { CircularIndicator() }
                    // Only a non-null empty list reaches here. A null list (nothing loaded yet, or
                    // an Error before any Success) goes to the else branch and shows nothing.
                    transactions?.isEmpty() == true -> EmptyItem(text = "Nothing to show !")
                    else -> LazyColumn {
                        // Rows keep the server's order and are keyed by position, since no key is
                        // given.
                        items(transactions ?: emptyList()) { TransactionItem(it) }
                    }
                }
            }
            // Drawn after the Column inside the Box, so it sits on top of the list; dismissing the
            // current snackbar lets the suspended showSnackbar return.
            ErrorSnackBar(snackBarHostState, Modifier.align(Alignment.BottomCenter)) {
                snackBarHostState.currentSnackbarData?.dismiss()
            }
        }
    }
}

/**
 * One transaction as a card of labelled rows; the numbers go through toString with no formatting.
 */
@Composable
fun TransactionItem(transaction: TransactionData) {
    // Only the top-end and bottom-start corners are rounded, which gives the card its slanted
    // shape.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 6.dp),
        shape = RoundedCornerShape(topEnd = 20.dp, bottomStart = 20.dp),
        color = ListTwo,
        elevation = 4.dp
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            InformationRow("Date", transaction.date)
            InformationRow("Pay in", transaction.pay_in.toString())
            InformationRow("Pay out", transaction.pay_out.toString())
            InformationRow("Balance", transaction.bal.toString())
            InformationRow("Reference", transaction.ref)
        }
    }
}
