/*
 * Compose UI for withdrawing a balance: WithdrawScreen animates between a withdrawal form and a
 * success view, based on the view model's screenState. WithdrawContent gathers an amount and a
 * payment method, then calls withDrawBalance. It reacts to withdrawState: Loading shows a spinner,
 * Success calls setScreen(WithdrawEnum.Success) so the parent slides to the success view, and
 * Error shows a snackbar. Both composables get the view model from hiltViewModel() under the same
 * ViewModelStoreOwner, so they share one instance; that shared instance is how the form's
 * setScreen call reaches the state the parent reads.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cyrivan.ff111.R
import com.cyrivan.ff111.presentation.common.MyTextFieldState
import com.cyrivan.ff111.presentation.common.MyTextField
import com.cyrivan.ff111.presentation.viewmodel.WithdrawViewModel
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.FFYellowVariant
import com.cyrivan.ff111.util.NetworkResponse

@Composable
fun WithdrawScreen(
    navController: NavHostController, userId: String
) {
    // Resolved from the current ViewModelStoreOwner, so this is the same instance that
    // WithdrawContent obtains below.
    val withdrawViewModel: WithdrawViewModel = hiltViewModel()
    // A WithdrawEnum value; it is both the AnimatedContent target and, through its ordinal, the
    // input that picks the slide direction.
    val state = withdrawViewModel.screenState
    Surface(
    ) {
        // background comes before statusBarsPadding and padding in the chain, so the gradient
        // reaches under the status bar while the content starts below it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(FFYellow, FFYellowVariant, Color.White, Color.White.copy(alpha = 0.5f), Color.White)
                    )
                )
                .statusBarsPadding()
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The arrow leaves this screen with navigateUp, whichever state is showing.
            IconButton(onClick = {
                navController.navigateUp()
            }, modifier = Modifier.size(30.dp)) {
                Icon(painter = painterResource(R.drawable.arrow_left), null)

            }
            Spacer(Modifier.height(12.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ){
                Image(
                    painter = painterResource(id = R.drawable.ff111),
                    contentDescription = null,
                    modifier = Modifier
                        .size(120.dp),
                )
            }
            Text(
                "Withdraw Amount",
                modifier = Modifier.fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium
            )
            Spacer(Modifier.height(4.dp))
            // The slide direction comes from getTransitionDirection on the old and new ordinals.
            // Enter and exit use that one direction and the same 300 ms tween, so the outgoing and
            // incoming content move together.
            AnimatedContent(
                targetState = state,
                transitionSpec = {
                    val animationSpec = tween<IntOffset>(durationMillis = 300)
                    val direction = getTransitionDirection(
                        initialState.ordinal, targetState.ordinal
                    )
                    slideIntoContainer(
                        towards = direction, animationSpec = animationSpec
                    ) togetherWith slideOutOfContainer(
                        towards = direction, animationSpec = animationSpec
                    )
                }, label = ""
            ) { targetState ->
                when (targetState) {
                    // popBackStack returns a Boolean, which matches the () -> Boolean type of
                    // navigateBack.
                    WithdrawEnum.Withdraw -> {
                        WithdrawContent(
                            navigateBack = {
                                navController.popBackStack()
                            },
                            userId
                        )
                    }

                    // The success view's callback navigates up, leaving the withdraw flow
                    // entirely.
                    WithdrawEnum.Success -> {
                        SuccessScreen("Balance withdrawal successful") { navController.navigateUp() }
                    }

                    else -> {

                    }
                }
            }
        }
    }
}

@Composable
fun WithdrawContent(navigateBack: () -> Boolean, userId: String) {
    val withdrawViewModel: WithdrawViewModel = hiltViewModel()
    // Set only by the LaunchedEffect below; while true the spinner replaces the withdraw button,
    // so the button cannot be pressed again mid-request.
    var loading: Boolean by remember { mutableStateOf(false) }
    val snackBarHostState = remember { SnackbarHostState() }
    var errorMessage by remember {
        mutableStateOf("")
    }
    val snackBarLabel = "Dismiss"
    // Holds the MyTextFieldState that MyTextField edits; the button's enabled check and the
    // request both read amount.value.text from it.
    val amount = remember { mutableStateOf(MyTextFieldState()) }
    // -1 means no method chosen; the dropdown callback sets 1 to 4, and the button stays disabled
    // while this is -1.
    val payMode = remember { mutableIntStateOf(-1) }
    val context = LocalContext.current
    val withdrawState = withdrawViewModel.withdrawState.collectAsStateWithLifecycle()
    // Keyed on the response value, so the effect restarts for each new value. Restarting cancels a
    // still-suspended showSnackbar from the previous Error.
    LaunchedEffect(withdrawState.value) {
        when (withdrawState.value) {

            is NetworkResponse.Loading -> {
                loading = true
            }

            is NetworkResponse.Success -> {
                loading = false
                // Flips the shared screen state, which makes the parent's AnimatedContent slide to
                // the success view.
                withdrawViewModel.setScreen(WithdrawEnum.Success)
            }

            is NetworkResponse.Error -> {
                loading = false
                // A null message falls back to "Unknown Error" so the snackbar always has text.
                errorMessage = withdrawState.value.message ?: "Unknown Error"
                // showSnackbar suspends until the snackbar is dismissed or times out, keeping this
                // effect alive meanwhile.
                snackBarHostState.showSnackbar(errorMessage, snackBarLabel)
            }

            else -> {

            }
        }
    }

    Box(contentAlignment = Alignment.TopStart) {
        Column(modifier = Modifier.fillMaxSize()) {
            Spacer(Modifier.height(12.dp))
            Text(
                "Amount*",
                color = BetRed.copy(0.6f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(4.dp))
            MyTextField(
                textFieldState = amount.value, placeHolder = "Enter amount", keyboardType = KeyboardType.Number
            )
            Spacer(Modifier.height(12.dp))
            Text(
                "Withdrawal Method*",
                color = BetRed.copy(0.6f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(Modifier.height(4.dp))
            // Maps the dropdown label to a numeric code, e.g. "Paytm" gives 2 and "Phonepe" gives
            // 3. Any other label gives -1, which disables the button again.
            PaymentMethodDropDown { method ->
                payMode.intValue = when (method) {
                    "Bank" -> 1
                    "Phonepe" -> 3
                    "Google Pay" -> 4
                    "Paytm" -> 2
                    else -> -1
                }
            }
            Spacer(modifier = Modifier.height(35.dp))
            // This and the next AnimatedVisibility use opposite conditions, so at any time exactly
            // one of spinner or button is visible.
            AnimatedVisibility(visible = loading) {
                CircularProgressIndicator()
            }
            AnimatedVisibility(visible = !loading) {
                // Enabled only with non-empty amount text and a chosen method. The amount is sent
                // as the raw text and payMode as the code's string, e.g. "4" for Google Pay.
                CustomButton(
                    text = "Withdraw Amount",
                    enabled = amount.value.text.isNotEmpty() && payMode.intValue != -1,
                    onClick = {

                        withdrawViewModel.withDrawBalance(
                            context, userId, amount = amount.value.text,
                            payMode = payMode.intValue.toString()
                        )
                    }
                )
            }
        }
        // Drawn after the Column inside the Box, so it overlays the form at the bottom centre; its
        // action dismisses whichever snackbar is currently shown.
        ErrorSnackBar(
            snackBarHostState,
            Modifier.align(Alignment.BottomCenter)
        ) { snackBarHostState.currentSnackbarData?.dismiss() }
    }
}

@Preview
@Composable
fun WithdrawScreenPrev(){
    // Renders the whole screen with a fresh controller from rememberNavController.
    WithdrawScreen(navController = rememberNavController(),"")
}
