/*
 * Deposit request flow with two steps. It shows a back arrow, a logo, a title and a copyable
 * deposit number, then a form that animates over to a confirmation card. DepositAmount decides
 * which step shows from DepositViewModel.screenState. DepositContent collects amount, reference
 * and payment method, sends them with DepositViewModel.deposit and watches depositState. On
 * success it switches the shared view model to Success; on error it shows a snackbar. Because both
 * composables obtain the same view model, the switch made inside the form drives the outer
 * AnimatedContent. The back arrow and the "Okay" button both leave with navigateUp.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.cyrivan.ff111.R
import com.cyrivan.ff111.presentation.common.MyTextField
import com.cyrivan.ff111.presentation.common.MyTextFieldState
import com.cyrivan.ff111.presentation.viewmodel.DepositViewModel
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.FFYellowVariant
import com.cyrivan.ff111.util.NetworkResponse

/**
 * Full-screen deposit flow for one user. depositNumber is only displayed and userId is only
 * forwarded to the request, so empty strings still lay out, as the preview shows.
 */
@Composable
fun DepositAmount(
    navController: NavHostController,
    depositNumber: String,
    userId: String
) {

    // Within the same ViewModelStoreOwner, this is the instance DepositContent also obtains, so
    // its setScreen call changes the state shown here.
    val depositViewModel = hiltViewModel<DepositViewModel>()

    // The step to show. AnimatedContent below animates whenever this value changes between
    // DepositScreen.Deposit and DepositScreen.Success.
    val state = depositViewModel.screenState

    // Surface supplies the default material background and content colour; the gradient Column
    // then paints over its whole area.
    Surface(
    ) {
        // The five gradient colours are spread evenly from top to bottom, fading from yellow to
        // white.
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
            // Sits outside AnimatedContent, so the back arrow stays on both steps and always
            // leaves the screen with navigateUp.
            IconButton(
                onClick = { navController.navigateUp() },
                modifier = Modifier.size(30.dp)
            ) {
                Icon(
                    painter = painterResource(R.drawable.round_arrow_back_24),
                    contentDescription = null
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Header icon
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Top
            ) {
                // The Row's Center arrangement centres the fixed 120 dp logo horizontally.
                Image(
                    painter = painterResource(R.drawable.list_logo),
                    contentDescription = null,
                    modifier = Modifier.size(120.dp)
                )
            }

            // The title fills the width so that TextAlign.Center can centre it.
            Text(
                text = "Deposit Amount",
                modifier = Modifier
                    .fillMaxWidth(),
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineMedium,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Lets the user select and copy the deposit number.
            SelectionContainer {
                // Fills the width and is centred. An empty depositNumber renders as an empty line,
                // and the spacers around it still apply.
                Text(
                    text = depositNumber,
                    fontWeight = FontWeight.ExtraBold,
                    color = FFYellowVariant,
                    style = MaterialTheme.typography.bodyLarge,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Screens are ordered by their value. Moving to a higher value slides the new content
            // up from below. With content 400 px tall, it starts at y = 400 while the old content
            // leaves toward y = -400. Moving back reverses both directions.
            AnimatedContent(
                targetState = state,
                transitionSpec = {
                    // Compare the incoming screen with the previous one.
                    if (targetState.ordinal > initialState.ordinal) {
                        // A later screen slides up and fades in
                        // while the current one slides up and fades out.
                        slideInVertically { height -> height } + fadeIn() togetherWith
                                slideOutVertically { height -> -height } + fadeOut()
                    } else {
                        // An earlier screen slides down and fades in
                        // while the current one slides down and fades out.
                        slideInVertically { height -> -height } + fadeIn() togetherWith
                                slideOutVertically { height -> height } + fadeOut()
                    }
                },
                label = ""
            ) { targetState ->

                when (targetState) {
                    // DepositContent triggers the switch to Success itself once the request
                    // succeeds.
                    DepositScreen.Deposit -> {
                        // userId is passed positionally after the navigateBack lambda and reaches
                        // the request unchanged.
                        DepositContent(
                            navigateBack = {
                                navController.navigateUp()
                            },
                            userId
                        )
                    }

                    // Set by DepositContent after a Success response. The card confirms the
                    // request and offers only a way back.
                    DepositScreen.Success -> {
                        Column(
                            Modifier.fillMaxWidth(),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {

                            // Modifier order matters here. The first padding sits outside clip and
                            // background and keeps the white card 16 dp off the sides. The second
                            // padding sits inside and spaces the content within the rounded white
                            // area. Swapping them would paint white into the margin.
                            Column(
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .clip(RoundedCornerShape(10.dp))
                                    .background(Color.White)
                                    .padding(16.dp)
                                    .fillMaxWidth(),
                                horizontalAlignment = Alignment.CenterHorizontally,
                                verticalArrangement = Arrangement.Center
                            ) {
                                Image(
                                    painter = painterResource(id = R.drawable.thumb),
                                    contentDescription = null,
                                )

                                Spacer(modifier = Modifier.height(10.dp))

                                Text(
                                    text = "You will receive deposit amount after verification",
                                    color = Color.Black,
                                    fontWeight = FontWeight.Medium,
                                    style = MaterialTheme.typography.bodyLarge.copy(
                                        textAlign = TextAlign.Center
                                    )
                                )

                                Spacer(modifier = Modifier.height(20.dp))

                                // Okay returns to the previous screen the same way as the back
                                // arrow.
                                CustomButton(
                                    text = "Okay",
                                    enabled = true,
                                    onClick = {
                                        navController.navigateUp()
                                    }
                                )
                            }
                        }
                    }
                }

            }
        }
    }
}


/**
 * The deposit form. Field values, the chosen method and the loading flag live in remembered state
 * here. The request goes through the shared DepositViewModel, whose depositState drives the
 * loading flag, the switch to Success and the error snackbars.
 */
@Composable
fun DepositContent(navigateBack: () -> Unit, userId: String) {

    // Owned by this form rather than passed in, so only this form's errors reach the ErrorSnackBar
    // at the bottom of its Box.
    val snackBarHostState = remember {
        SnackbarHostState()
    }

    // Set only on an Error response and read straight afterwards by showSnackbar.
    var errorMessage by remember {
        mutableStateOf("")
    }

    // Passed as the action label, so the snackbar button reads "Dismiss"; ErrorSnackBar's own
    // fallback would give the same text.
    val snackBarLabel = "Dismiss"

    val depositViewModel = hiltViewModel<DepositViewModel>()

    val context = LocalContext.current

    // The wrapper is never reassigned here. The text is read from amount.value.text, so the field
    // content lives in the MyTextFieldState instance handed to MyTextField.
    val amount = remember {
        mutableStateOf(MyTextFieldState())
    }

    val phoneNumber = remember {
        mutableStateOf(MyTextFieldState())
    }

    // -1 means no method has been chosen, and it keeps the request button disabled.
    var method by remember { mutableIntStateOf(-1) }

    // True from a Loading response until a Success or Error arrives, and while true the spinner
    // replaces the button.
    var isLoading by remember {
        mutableStateOf(false)
    }


    // Collected with the lifecycle, so updates pause while the screen is below STARTED; the latest
    // value is delivered again on return.
    val depositState by depositViewModel.depositState.collectAsStateWithLifecycle()

    // Keyed on depositState, so each new response restarts this block and cancels any snackbar
    // still waiting here.
    LaunchedEffect(depositState) {
        // Binding a local val lets the Error branch smart-cast and read message, which a delegated
        // property like depositState does not allow.
        when (val state = depositState) {
            is NetworkResponse.EmptyState -> {
                // do nothing
            }

            is NetworkResponse.Loading -> {
                // While loading, the request button is hidden, so a second request cannot be sent
                // until a Success or Error arrives.
                isLoading = true
            }

            is NetworkResponse.Success -> {
                isLoading = false
                // Changes the shared view model's screen. DepositAmount observes the same instance
                // and animates from the form to the confirmation card.
                depositViewModel.setScreen(DepositScreen.Success)
            }

            is NetworkResponse.Error -> {
                // Cleared before showSnackbar suspends, so the button comes back while the error
                // is still on screen.
                isLoading = false
                // A null message from the response falls back to a fixed text so the snackbar is
                // never blank.
                errorMessage = state.message ?: "Unknown Error"
                // showSnackbar suspends until the snackbar is dismissed or times out, so nothing
                // after it would run before then.
                snackBarHostState.showSnackbar(errorMessage, snackBarLabel)
            }
        }
    }


    // The Box wraps the full-size Column, so BottomCenter places the snackbar at the bottom of the
    // form area.
    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            // The asterisks mark the three required inputs; the button's enabled check below is
            // what enforces them.
            Text(
                text = "Amount*",
                color = BetRed.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(4.dp))

            // KeyboardType.Number only selects the soft keyboard layout; the text is passed to
            // deposit as a string.
            MyTextField(
                textFieldState = amount.value,
                placeHolder = "Minimum deposit: Rs 100 ",
                keyboardType = KeyboardType.Number
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "Enter Mobile or Reference*",
                color = BetRed.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Its text is sent as ref in the deposit request.
            MyTextField(
                textFieldState = phoneNumber.value,
                placeHolder = "mobile or reference",
                keyboardType = KeyboardType.Number
            )

            Spacer(modifier = Modifier.height(12.dp))

            Text(
                text = "Payment Method*",
                color = BetRed.copy(alpha = 0.6f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Example: picking Phonepe sets method to 3, which the request sends as payMethod "3"
            // via toString.
            PaymentMethodDropDown {
                // These labels must match the strings in PaymentMethodDropDown exactly. A label
                // that matches none of them yields -1 and leaves the button disabled. The codes do
                // not follow the menu order, which is Google Pay, Phonepe, Paytm, Bank.
                method = when (it) {
                    "Bank" -> 1
                    "Paytm" -> 2
                    "Google Pay" -> 4
                    "Phonepe" -> 3
                    else -> -1
                }
            }

            Spacer(modifier = Modifier.height(35.dp))


            // The spinner and the button use opposite conditions, so once the animations settle
            // only one of them is visible. During a change, both can be on screen while one fades
            // out.
            AnimatedVisibility(visible = isLoading) {
                Column(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        CircularIndicator()
                    }
                }
            }

            AnimatedVisibility(visible = !isLoading) {
                // The button is enabled only when both fields are non-empty and a method is
                // chosen. The conversions in onClick therefore never receive an empty string.
                CustomButton(
                    text = "Request Amount",
                    enabled = amount.value.text.isNotEmpty() && phoneNumber.value.text.isNotEmpty() && (method != -1),
                    onClick = {
                        depositViewModel.deposit(
                            context,
                            userId = userId,
                            amount = amount.value.text,
                            payMethod = method.toString(),
                            ref = phoneNumber.value.text
                        )
                    }
                )
            }
        }
        // This is declared after the Column inside the Box, so it draws on top of the form and
        // sits at the bottom edge.
        ErrorSnackBar(
            snackBarHostState = snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            onDismiss = { snackBarHostState.currentSnackbarData?.dismiss() }
        )
    }

}


/**
 * Reports the chosen label through onMethod and shows it in place of the placeholder. Dismissing
 * the menu without choosing calls nothing, so the previous choice stays.
 */
@Composable
fun PaymentMethodDropDown(onMethod: (String) -> Unit) {
    // Opened by tapping the bordered box. Closed by picking an item or by a dismiss request.
    var expanded by remember { mutableStateOf(false) }
    // An empty string means nothing has been picked yet, and the placeholder is shown instead.
    var text by remember { mutableStateOf("") }

    // This order is only the display order. The numeric codes are assigned by the caller from the
    // label text.
    val paymentMethods = listOf("Google Pay", "Phonepe", "Paytm", "Bank")

    Column {
        // A fixed 55 dp box drawn like an outlined field. clickable comes before padding, so the
        // whole box, padding included, opens the menu.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(55.dp)
                .border(1.dp, MaterialTheme.colorScheme.tertiary, MaterialTheme.shapes.small)
                .clickable { expanded = true }
                .padding(horizontal = 25.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            // For example, after Paytm is picked the box reads "Paytm" instead of the prompt.
            Text(
                text = text.ifEmpty { "Select a method" },
                color = Color.Black.copy(alpha = 0.6f)
            )
        }

        Spacer(modifier = Modifier.height(12.dp))

        // padding comes before clip and background, which leaves an 18 dp gap on each side outside
        // the rounded white panel.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 18.dp)
                .clip(RoundedCornerShape(10.dp))
                .background(Color.White)
                .border(1.dp, MaterialTheme.colorScheme.tertiary)
        ) {
            // Each item closes the menu before reporting, so the caller never sees the menu still
            // open after a choice.
            paymentMethods.forEach { method ->
                DropdownMenuItem(
                    text = { Text(method) },
                    onClick = {
                        expanded = false
                        text = method
                        onMethod(method)
                    }
                )
            }
        }
    }
}


@Preview("Deposit Screen", showBackground = true)
@Composable
fun DepositAmountPrev() {
    // Empty deposit number and user id are enough to lay out the screen in the preview.
    DepositAmount(navController = rememberNavController(), "", "")
}

private const val CONTENT_ANIMATION_DURATION = 300
