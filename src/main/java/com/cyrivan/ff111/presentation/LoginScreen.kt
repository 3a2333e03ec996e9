/*
 * Shows a splash layer stacked over the sign-in content and cross-fades between them using a
 * transition driven by the view model's shownSplash state. LoginScreen owns that transition.
 * LandingScreen reports success or failure, and either one marks the splash Completed in both the
 * transition and the view model. MainContent collects the view model's login flow and turns each
 * NetworkResponse into a loading flag, an error snackbar or a navigation callback, while
 * screenState chooses which sign-in form is drawn. CustomButton is a shared gradient button that
 * ignores clicks while disabled.
 */
package com.cyrivan.ff111.presentation

import android.annotation.SuppressLint
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.cyrivan.ff111.R
import com.cyrivan.ff111.navigation.NavScreens
import com.cyrivan.ff111.presentation.viewmodel.AuthViewModel
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.FFYellowVariant
import com.cyrivan.ff111.ui.theme.WhiteVariant
import com.cyrivan.ff111.util.NetworkResponse

/**
 * Fade length in milliseconds, applied only to the splash alpha; the content alpha uses the
 * default transition spec.
 */
private const val CONTENT_ANIMATION_DURATION = 300

@Composable
fun LoginScreen(navController: NavHostController) {
    val authVm = hiltViewModel<AuthViewModel>()
    // The transition starts from the view model's holder, so a screen whose holder already reads
    // Completed begins with the splash hidden and the content visible.
    val transitionState = remember { MutableTransitionState(authVm.shownSplash) }
    val transition = updateTransition(transitionState, label = "splash")

    // The splash alpha is 1 while the state is Shown and 0 otherwise, and the content alpha below
    // is the inverse, so once the animation settles exactly one layer is opaque.
    val splashAlpha by transition.animateFloat(transitionSpec = {
        tween(durationMillis = CONTENT_ANIMATION_DURATION)
    }, label = "") {
        if (it.value == SplashState.Shown) 1f else 0f
    }
    val contentAlpha by transition.animateFloat(label = "") {
        if (it.value == SplashState.Shown) 0f else 1f
    }

    // Box draws children in order, so LandingScreen sits on top of MainContent; only alpha
    // changes, and both stay in layout.
    Box {
        // Pops the current destination before navigating, so going back from the main screen does
        // not return here; the route is built from username and nm.
        MainContent(
            contentModifier = Modifier.alpha(contentAlpha),
            onSuccess = { username, nm ->
                navController.popBackStack()
                navController.navigate(NavScreens.MainScreen.setupUserName(username, nm))
            },
        )
        // On success the splash is marked Completed and the screen goes straight to the main
        // screen. On failure only the state changes, so the splash fades out and the sign-in
        // content fades in.
        LandingScreen(
            modifier = Modifier.alpha(splashAlpha),
            onSuccess = { username, nm ->
                transitionState.targetState.value = SplashState.Completed
                authVm.shownSplash.value = SplashState.Completed
                navController.popBackStack()
                navController.navigate(NavScreens.MainScreen.setupUserName(username, nm))
            },
            onFailure = {
                transitionState.targetState.value = SplashState.Completed
                authVm.shownSplash.value = SplashState.Completed
            },
        )
    }
}

@SuppressLint("StateFlowValueCalledInComposition")
@Composable
fun MainContent(
    contentModifier: Modifier = Modifier,
    onSuccess: (String, String) -> Unit,
) {
    //snackBar stuffs
    val snackBarHostState = remember { SnackbarHostState() }
    // Text for the error snackbar; a null error message becomes "Unknown error".
    var snackBarErrorText by remember { mutableStateOf("") }
    val snackBarActionLabel = "Dismiss"

    var loading by remember { mutableStateOf(false) }
    val authVm = hiltViewModel<AuthViewModel>()
    // Chooses which sign-in form AnimatedContent below shows.
    val state = authVm.screenState
    // Collected with lifecycle awareness, so emissions are not processed while the lifecycle is
    // below STARTED.
    val loginState = authVm.loginFlow.collectAsStateWithLifecycle()

    val context = LocalContext.current

    // Keyed on the current response, so the effect restarts whenever the flow emits a value that
    // is not equal to the previous one; a repeated equal value does not rerun it.
    LaunchedEffect(loginState.value) {
        when (loginState.value) {
            is NetworkResponse.Success -> {
                loading = false
                val username = loginState.value.data?.username
                val nm = loginState.value.data?.nm
                // A Success whose data, username or nm is null throws here because of the non-null
                // assertions.
                onSuccess(username!!, nm!!)
            }

            is NetworkResponse.Error -> {
                loading = false
                snackBarErrorText = loginState.value.message ?: "Unknown error"
                // showSnackbar suspends inside this effect until the snackbar is dismissed, its
                // action is pressed or it times out.
                snackBarHostState.showSnackbar(
                    snackBarErrorText,
                    snackBarActionLabel,
                )
            }

            is NetworkResponse.Loading -> {
                // The flag is handed to signInContent so the form can reflect an ongoing request.
                loading = true
            }

            is NetworkResponse.EmptyState -> Unit
        }
    }
    Scaffold() {
        val scrollState = rememberScrollState()
        // The Unit key runs this only once, scrolling toward the form placed below the 320 dp logo
        // header.
        LaunchedEffect(Unit) {
            scrollState.animateScrollTo(scrollState.maxValue)
        }
        Column(
            modifier = contentModifier
                .padding(it)
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        listOf(
                            FFYellow,
                            FFYellowVariant,
                            WhiteVariant,
                            Color.White,
                        ),
                    )
                )
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            //icon section
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(320.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ff111),
                    contentDescription = "logo",
                    modifier = Modifier.size(130.dp)
                )
            }
            // The app name is read from string resources through the context on each composition.
            Text(
                text = "Welcome to " + context.getText(R.string.app_name) + ".",
                modifier = Modifier.padding(start = 16.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.titleLarge
            )
            Text(
                text = "Bid, play and get a chance to win.",
                modifier = Modifier.padding(start = 16.dp),
                style = MaterialTheme.typography.bodySmall.copy(color = Color.Black.copy(alpha = 0.5f))
            )
            // Fades between sign-in forms whenever state changes; signInContent also receives the
            // loading flag, the view model and the context so it can start the login itself.
            AnimatedContent(
                state,
                transitionSpec = { fadeIn() togetherWith fadeOut() },
                label = ""
            ) { targetState ->
                signInContent(targetState, onSuccess, loading, authVm, context)
            }
        }
    }
    // The snackbar host sits outside the Scaffold in a full-size Box, aligned to the bottom, so it
    // draws above the scrolling content; onDismiss closes whichever snackbar is current.
    Box(Modifier.fillMaxSize()) {
        ErrorSnackBar(
            snackBarHostState = snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            onDismiss = { snackBarHostState.currentSnackbarData?.dismiss() }
        )
    }
}

/**
 * enabled defaults to false, so a caller must pass true to get the color gradient and have clicks
 * reach onClick.
 */
@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = false,
    color: Brush = Brush.linearGradient(
        colors = listOf(
            BetOrange,
            FFYellowVariant
        )
    ),
    disableColor: Brush = Brush.linearGradient(
        colors = listOf(
            Color.LightGray,
            WhiteVariant
        )
    ),
    borderStroke: Dp = 0.dp,
    borderColor: Color = Color.Unspecified,
    shape: Shape = RoundedCornerShape(12.dp, 0.dp, 12.dp, 0.dp),
    textColor: Color = Color.Unspecified,
    onClick: () -> Unit,
) {
    // The clip always uses the fixed corner shape, while the shape parameter applies only to the
    // border; with the default 0 dp borderStroke no border is visible.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
            .clip(RoundedCornerShape(12.dp, 0.dp, 12.dp, 0.dp))
            .background(// if condition is satisfied pass `color` param else `disableColor` param
                if (enabled) color
                else disableColor
            )
            .border(
                width = borderStroke,
                color = borderColor,
                shape = shape
            )
            .clickable(enabled = enabled) {
                onClick()
            },
        contentAlignment = Alignment.Center
    ) {
        // With the default Color.Unspecified, the text takes its color from the surrounding style
        // and content color.
        Text(text = text, color = textColor)
    }
}

@Preview
@Composable
fun LoginScreenPrev() {
    // The preview supplies a freshly remembered nav controller so LoginScreen has a navigation
    // target.
    LoginScreen(rememberNavController())
}
