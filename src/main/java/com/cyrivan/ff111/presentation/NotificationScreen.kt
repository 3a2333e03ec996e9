/*
 * Shows a user's notifications as a pull-to-refresh list inside a Compose screen. On first
 * composition the screen asks the view model to load notifications, then watches the view model's
 * notificationState. Each Loading, Success or Error value is turned into a local loading flag, the
 * cached list or a snackbar message. The Scaffold fades between a centred spinner and the list
 * according to that flag, and overlays the pull-refresh indicator. Each row shows a logo and an
 * expandable text bubble, and the top bar's back button pops the navigation back stack.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.cyrivan.ff111.R
import com.cyrivan.ff111.domain.model.NotificationItem
import com.cyrivan.ff111.presentation.common.ExpandableTextView
import com.cyrivan.ff111.presentation.viewmodel.NotificationViewModel
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.ListOne
import com.cyrivan.ff111.ui.theme.ListTwo
import com.cyrivan.ff111.util.NetworkResponse

/**
 * userName is passed to both the initial load and every pull-to-refresh, so the same user's
 * notifications are fetched each time.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NotificationScreen(navController: NavHostController, userName: String) {

    val snackBarHostState = remember { SnackbarHostState() }
    val snackBarErrorText = remember { mutableStateOf("") }
    val snackBarActionLabel = "Dismiss"

    val notificationViewModel: NotificationViewModel = hiltViewModel()
    // Stays null until the first Success arrives. An Error leaves the last successful list in
    // place rather than clearing it.
    val notifications = remember { mutableStateOf<List<NotificationItem>?>(null) }

    val notificationState = notificationViewModel.notificationState.collectAsStateWithLifecycle()

    // Refresh progress comes from the view model and is kept apart from the local loading flag, so
    // a pull refresh drives only the top indicator, not the centred spinner.
    val isRefreshing = notificationViewModel.isRefreshing
    val loading = remember {
        mutableStateOf(false)
    }

    val context = LocalContext.current
    val pullRefreshState = rememberPullRefreshState(refreshing = isRefreshing.value, onRefresh = { notificationViewModel.refresh(context, userName) })

    // Keyed on Unit, so this runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit){ notificationViewModel.getAllNotifications(context, userName) }

    // Keyed on the state value, so each new value restarts this effect and cancels any
    // showSnackbar still suspended from the previous value. States other than the three handled
    // leave loading and the list unchanged.
    LaunchedEffect(notificationState.value){
        when(val response = notificationState.value) {
            is NetworkResponse.Loading -> { loading.value = true }
            is NetworkResponse.Success -> {
                loading.value = false
                notifications.value = response.data
            }
            is NetworkResponse.Error -> {
                loading.value = false
                // A null error message falls back to a generic text, so the snackbar always has
                // something to show.
                snackBarErrorText.value = response.message ?: "Unknown Error"
                snackBarHostState.showSnackbar(
                    message = snackBarErrorText.value,
                    actionLabel = snackBarActionLabel
                )
            }
            else -> { }
        }
    }

    // The snackbar host's callback dismisses whichever snackbar is current, and does nothing when
    // none is showing.
    Scaffold(
        modifier = Modifier.statusBarsPadding(),
        topBar = { NotificationTopBar { navController.popBackStack() } },
        snackbarHost = { ErrorSnackBar(snackBarHostState) { snackBarHostState.currentSnackbarData?.dismiss() } },
        content = { padding->
            val modifier = Modifier.padding(padding)
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {

                // The list and the spinner use opposite conditions on the same flag, so only one
                // is visible at a time. While loading, the list and its pull gesture are hidden.
                // The Scaffold padding is applied only to the list.
                AnimatedVisibility(
                    visible = !loading.value,
                    enter = fadeIn(animationSpec = tween(300, easing = LinearEasing)),
                    exit = fadeOut(animationSpec = tween(300, easing = LinearEasing))
                ) {
                    LazyColumn(modifier = modifier.pullRefresh(pullRefreshState)) {
                        // A null list (nothing loaded yet) renders as an empty list.
                        items(notifications.value ?: emptyList()) { NotificationItem(it) }
                    }
                }

                // No enter transition is given here, so the spinner appears at once but fades out
                // over 300 ms.
                AnimatedVisibility(
                    visible = loading.value,
                    exit = fadeOut(animationSpec = tween(300, easing = LinearEasing))
                ) { CircularProgressIndicator() }

                // Declared last in the Box, so it is drawn above both the list and the spinner.
                PullRefreshIndicator(isRefreshing.value,  pullRefreshState, Modifier.align(Alignment.TopCenter))
            }

        }
    )
}


/**
 * Lays out one notification as a 70 dp logo with a gradient text bubble to its right. The bubble
 * has three rounded corners, and its top-start corner stays square next to the logo.
 */
@Composable
fun NotificationItem(item: NotificationItem ){
    Row(
        modifier = Modifier.padding(10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Image(painterResource(id = R.drawable.list_logo), "logo", modifier = Modifier.size(70.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Drops the bubble 10 dp below the top of the logo.
            Spacer(Modifier.height(10.dp))
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .clip(
                        RoundedCornerShape(
                            topEnd = 12.dp,
                            bottomEnd = 12.dp,
                            bottomStart = 12.dp,
                        )
                    )
                    .background(brush = Brush.linearGradient(listOf(ListOne, ListTwo))),
                contentAlignment = Alignment.TopStart
            ) {
                // Text starts capped at three lines. animateContentSize smooths the height change
                // when the displayed text grows or shrinks.
                ExpandableTextView(
                    text = item.notify,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.subtitle2,
                    color = Color.Black.copy(alpha = 0.6f),
                    collapsedMaxLine = 3,
                    modifier = Modifier
                        .padding(horizontal = 12.dp, vertical = 16.dp)
                        .fillMaxWidth()
                        .animateContentSize())
            }
        }
    }
}

/**
 * The caller decides what back does; NotificationScreen passes popBackStack.
 */
@Composable
fun NotificationTopBar(navigateBack:()->Unit){
    TopAppBar(
        backgroundColor = FFYellow,
        content = {
            Spacer(modifier = Modifier.width(15.dp))
            IconButton(
                onClick = navigateBack,
                modifier = Modifier.size(25.dp),
                content = { Icon(Icons.Filled.ArrowBack, contentDescription = "Back", tint = Color.White) })
            Spacer(modifier = Modifier.width(25.dp))
            Text("Notification", color = Color.White, style = MaterialTheme.typography.h6)
        }
    )
}


/**
 * Preview with a fresh nav controller and an empty userName.
 */
@Preview
@Composable
fun NotificationScreenPrev(){
    NotificationScreen(navController = rememberNavController(), userName = "")
}
