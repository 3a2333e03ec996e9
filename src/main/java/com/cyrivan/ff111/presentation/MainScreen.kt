/*
 * Builds the main signed-in screen: a Scaffold with a top bar that shows the coin balance and
 * opens a side drawer, a bottom bar that picks a tab, and a body that slides between tab contents.
 * MainScreen keeps the balance, share link and deposit number as remembered state. It fills them
 * through LaunchedEffects that call AuthViewModel and AppLinkAndContactViewModel, then hands them
 * down. Tab selection lives in MainViewModel, which both the body and HomeBottomBar get with
 * viewModel(). Within one ViewModelStoreOwner they share that instance, so a tap in the bar drives
 * the body's animation.
 */
package com.cyrivan.ff111.presentation

import android.content.Context
import android.content.Intent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.rememberScaffoldState
import androidx.compose.material3.Icon
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.cyrivan.ff111.R
import com.cyrivan.ff111.navigation.NavScreens
import com.cyrivan.ff111.presentation.viewmodel.AppLinkAndContactViewModel
import com.cyrivan.ff111.presentation.viewmodel.AuthViewModel
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.FFYellowVariant
import com.cyrivan.ff111.ui.theme.WhiteVariant
import com.cyrivan.ff111.util.NetworkResponse
import kotlinx.coroutines.launch

/**
 * Entry composable for the screen; userName is forwarded into the notification, profile and wallet
 * routes, while name is only shown in the drawer header.
 */
@Composable
fun MainScreen(navController: NavHostController, userName: String, name: String) {
    val scaffoldState = rememberScaffoldState()
    val scope = rememberCoroutineScope()
    val authViewModel: AuthViewModel = hiltViewModel()
    val appLinkAndContactViewModel: AppLinkAndContactViewModel = hiltViewModel()
    val appLinkState = appLinkAndContactViewModel.appLinkAndContactState.collectAsStateWithLifecycle()
    // -1.0 marks "not read yet", so the top bar first reads "Coins: -1.0". This state is also the
    // key of the balance effect below, and the same object is passed to MainScreenContent, so any
    // write to it from either place restarts that effect.
    val userBalance = remember {
        mutableDoubleStateOf(
            -1.0
        )
    }
    val appLinkText = remember { mutableStateOf("") }
    val depositNumber = remember { mutableStateOf("") }
    val context = LocalContext.current

    // Each change of the key relaunches the read. From -1.0, a callback value of 250.0 changes the
    // key and triggers one more read; if that read also returns 250.0 the key is unchanged and the
    // effect stops. A null result is stored as 0.0.
    LaunchedEffect(key1 = userBalance.doubleValue) {
        authViewModel.readUserBalance { userBalance.doubleValue = it ?: 0.0 }
    }

    // Keyed on Unit, so the fetch runs once each time MainScreen enters composition, not on
    // recomposition.
    LaunchedEffect(key1 = Unit) {
        appLinkAndContactViewModel.getAppLinkAndContactInfo(context)
    }

    // Only Success writes the two fields; EmptyState, Loading and Error leave whatever an earlier
    // Success stored, so a later Error keeps a link already loaded.
    LaunchedEffect(key1 = appLinkState.value) {
        when (val response = appLinkState.value) {
            is NetworkResponse.EmptyState -> {}
            is NetworkResponse.Loading -> {}
            is NetworkResponse.Success -> {
                // A null data object or missing field falls back to "", which is also what the
                // drawer's share sends before any Success arrives.
                appLinkText.value = response.data?.app_link ?: ""
                depositNumber.value = response.data?.depost_no ?: ""
            }

            is NetworkResponse.Error -> {}
        }
    }

    // The drawer lambdas capture navController and the remembered state. Logout first calls
    // authViewModel.logout(), then pops the current back stack entry before navigating to the
    // login route.
    Scaffold(
        scaffoldState = scaffoldState,
        topBar = {
            Bet10TopBar(
                balance = userBalance.doubleValue.toString(),
                openDrawer = { scope.launch { scaffoldState.drawerState.open() } },
                navigateToNotification = { navController.navigate(NavScreens.NotificationScreen.setupUserName(userName)) }
            )
        },
        bottomBar = { HomeBottomBar(navController) },
        drawerContent = {
            Bet10Drawer(
                modifier = Modifier,
                name = name,
                userName = userName,
                updateProfile = { navController.navigate(NavScreens.UpdateProfile.setupUserName(it)) },
                share = { shareApp(context, appLinkText.value) },
                walletTransaction = { navController.navigate(NavScreens.WalletTransactions.setupUserName(it)) },
                gameRewards = { navController.navigate(NavScreens.GameReward.route) },
                gameRules = { navController.navigate(NavScreens.GameRules.route) },
                onLogout = {
                    authViewModel.logout()
                    navController.popBackStack()
                    navController.navigate(NavScreens.LoginScreen.route)
                }
            )
        }
    ) { innerPadding ->
        val modifier = Modifier
            .padding(innerPadding)
        // viewModel() rather than hiltViewModel() here; this lookup must resolve to the same
        // instance HomeBottomBar uses, or bar taps would not move the body.
        val mainViewModel = viewModel<MainViewModel>()
        val targetState = mainViewModel.screenState

        // Animates whenever screenState changes. MainScreenContent returns a function that is
        // invoked with this AnimatedContentScope and the lambda's state. That way the outgoing and
        // incoming content each render their own screen during the slide. The direction compares
        // enum ordinals: going from ordinal 1 to ordinal 3 gives Left, so the new tab enters from
        // the right and the old one leaves to the left.
        AnimatedContent(
            targetState = targetState,
            modifier = modifier,
            transitionSpec = {
                // Slide towards the tab that lies in the direction of the target screen
                val direction = getTransitionDirection(initialState.ordinal, targetState.ordinal)
                slideIntoContainer(
                    towards = direction,
                    animationSpec = tween(CONTENT_ANIMATION_DURATION)
                ) togetherWith slideOutOfContainer(
                    towards = direction,
                    animationSpec = tween(CONTENT_ANIMATION_DURATION)
                )
            },
            label = ""
        ) {state->
            MainScreenContent(
                userId = userName,
                viewModel = mainViewModel,
                navController = navController,
                balance = userBalance,
                depositNumber = depositNumber
            )(this, state)
        }
    }
}

/**
 * Stateless top bar; balance arrives already formatted as text, and the two callbacks decide what
 * the menu and bell do.
 */
@Composable
fun Bet10TopBar(
    modifier: Modifier = Modifier,
    balance: String,
    openDrawer: () -> Unit,
    navigateToNotification: () -> Unit,
) {
    // The same modifier parameter also prefixes the icon, spacer and button modifiers; with the
    // default Modifier those children only get their own size and width.
    TopAppBar(
        title = { appBarTitle() },
        modifier = modifier.windowInsetsPadding(
            WindowInsets.statusBars.only(WindowInsetsSides.Top)
        ),
        navigationIcon = {
            IconButton(onClick = openDrawer) {
                // Tapping the menu icon runs openDrawer, which MainScreen launches in its
                // coroutine scope because drawerState.open() suspends.
                menuIcon()
            }
        },
        actions = {
            Icon(
                painter = painterResource(R.drawable.wallet),
                contentDescription = null,
                modifier = modifier.size(25.dp),
                tint = Color.Black
            )
            Spacer(modifier = modifier.width(8.dp))
            Text(
                text = "Coins: $balance", color = Color.Black, style = MaterialTheme.typography.subtitle1
            )
            Spacer(modifier = modifier.width(8.dp))
            IconButton(
                onClick = navigateToNotification,
                modifier = modifier.size(25.dp)
            ) {
                // Only the bell is clickable in the actions row; the wallet icon and coin text are
                // display only.
                notificationIcon()
            }
            Spacer(modifier = modifier.width(8.dp))
        },
        backgroundColor = FFYellowVariant
    )
}

/**
 * One item per Screens entry, marked selected when its name equals the current screenState.
 */
@Composable
fun HomeBottomBar(navController: NavHostController,modifier: Modifier = Modifier) {
    // Must be the same MainViewModel instance the Scaffold body reads, since setScreen here is
    // what triggers the body's AnimatedContent.
    val viewModel = viewModel<MainViewModel>()
    val screenState = viewModel.screenState
    BottomNavigation(
        modifier = modifier.windowInsetsPadding(
            WindowInsets.navigationBars.only(WindowInsetsSides.Bottom)
        ),
        backgroundColor = FFYellow
    ) {
        // entries follow declaration order, which is also ordinal order. Items are therefore laid
        // out left to right in the same order getTransitionDirection compares, so the slide
        // direction matches the tab's position in the bar.
        Screens.entries.forEach { screen ->
            val isSelected = screenState.name == screen.name
            // onClick skips setScreen when the tab is already current, so tapping the active tab
            // causes no state change and no animation.
            BottomNavigationItem(
                selected = isSelected,
                onClick = {
                    if (screenState != screen) viewModel.setScreen(screen)
                },
                icon = { homeBottomItemIcon(screen,screenState) },
                label = { homeBottomItemLabel(screen,screenState) }
            )
        }
    }
}

/**
 * Drawer body: a fixed header with avatar and name, six text buttons that each call one callback,
 * then a footer pinned to the bottom. Only updateProfile and walletTransaction receive userName;
 * the others take no argument.
 */
@Composable
fun Bet10Drawer(
    name: String,
    userName: String,
    modifier: Modifier = Modifier,
    updateProfile: (String) -> Unit,
    share: () -> Unit,
    walletTransaction: (String) -> Unit,
    gameRewards: () -> Unit,
    gameRules: () -> Unit,
    onLogout: () -> Unit
) {
    // The outer column paints a vertical gradient from FFYellow at the top to WhiteVariant at the
    // bottom behind every row.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(
                        FFYellow,
                        WhiteVariant
                    )
                )
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header height is fixed at 300dp, and its children are centred vertically inside it:
        // 20dp, the 150dp avatar, 20dp, then the name.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(300.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            Image(
                painter = painterResource(R.drawable.user),
                contentDescription = "user",
                modifier = modifier.size(150.dp)
            )
            Spacer(modifier = Modifier.height(20.dp))
            Text(
                text = name,
                color = Color.Black,
                style = MaterialTheme.typography.h6,
            )

        }
        // Each button below is an image, a 6dp gap, then text filling the rest of the width so the
        // label starts right after the icon.
        Spacer(modifier = Modifier.height(24.dp))
        TextButton(onClick = { updateProfile(userName) }) {
            Image(
                painter = painterResource(R.drawable.settings),
                contentDescription = "Settings",
                modifier = modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "UPDATE PROFILE",
                modifier = modifier.fillMaxWidth(),
                color = Color.Black, style = MaterialTheme.typography.subtitle1
            )
        }
        TextButton(onClick = { share() }) {
            Image(
                painter = painterResource(R.drawable.share),
                contentDescription = "Settings",
                modifier = modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "SHARE",
                modifier = modifier.fillMaxWidth(),
                color = Color.Black, style = MaterialTheme.typography.subtitle1
            )
        }
        // Passes userName, which the caller places into the NavScreens.WalletTransactions route.
        TextButton(onClick = { walletTransaction(userName) }) {
            Image(
                painter = painterResource(R.drawable.transactions),
                contentDescription = "Settings",
                modifier = modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "WALLET TRANSACTIONS",
                modifier = modifier.fillMaxWidth(),
                style = MaterialTheme.typography.subtitle1
            )
        }
        TextButton(onClick = { gameRules() }) {
            Image(
                painter = painterResource(R.drawable.rules),
                contentDescription = "Settings",
                modifier = modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "GAME RULES",
                modifier = modifier.fillMaxWidth(),
                style = MaterialTheme.typography.subtitle1
            )
        }
        TextButton(onClick = { gameRewards() }) {
            Image(
                painter = painterResource(R.drawable.reward),
                contentDescription = "Rules",
                modifier = modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "GAME REWARD",
                modifier = modifier.fillMaxWidth(),
                style = MaterialTheme.typography.subtitle1
            )
        }
        // onLogout is passed straight through, not wrapped in a lambda like the other buttons.
        TextButton(onClick = onLogout) {
            Image(
                painter = painterResource(R.drawable.exit),
                contentDescription = "exit",
                modifier = modifier.size(30.dp)
            )
            Spacer(modifier = Modifier.width(6.dp))
            Text(
                text = "LOG OUT",
                modifier = modifier.fillMaxWidth(),
                color = Color.Black, style = MaterialTheme.typography.subtitle1
            )

        }
        // In a Column, a non-weighted child's fillMaxSize only gets the height left after the rows
        // above. With Arrangement.Bottom, the logo and version text therefore sit at the drawer's
        // foot, lifted above the navigation bar by navigationBarsPadding.
        Column(
            modifier = Modifier.fillMaxSize().navigationBarsPadding(),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.mipmap.ff111),
                contentDescription = "logo",
                modifier = modifier.size(50.dp)
            )
            Text(text = "Version-1.0", color = Color.Black.copy(alpha = .6f))
        }

    }
}

/**
 * Returns Left when the target index is higher, else Right. Equal indices fall to Right; for
 * example, 2 to 2 gives Right.
 */
fun getTransitionDirection(
    initialIndex: Int,
    targetIndex: Int,
): AnimatedContentTransitionScope.SlideDirection {
    return if (targetIndex > initialIndex) {
        AnimatedContentTransitionScope.SlideDirection.Left
    } else {
        AnimatedContentTransitionScope.SlideDirection.Right
    }
}

/**
 * Sends the link as plain text through an ACTION_SEND intent started directly from the
 * composable's context, without a chooser wrapper.
 */
private fun shareApp(context: Context, link: String) {
    val sendIntent: Intent = Intent().apply {
        action = Intent.ACTION_SEND
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, link)
    }
    context.startActivity(sendIntent)
}

/**
 * Duration in milliseconds, shared by the slide-in and slide-out specs so both halves of a tab
 * change run in step.
 */
private const val CONTENT_ANIMATION_DURATION = 300

/**
 * The app name comes from the string resource, so the title follows the device locale if
 * translations exist.
 */
@Composable
fun appBarTitle() {
    Text(text = stringResource(R.string.app_name), color = Color.Black)
}

@Composable
fun menuIcon() {
    Icon(imageVector = Icons.Filled.Menu, contentDescription = "Menu", tint = Color.Black)
}

@Composable
fun notificationIcon() {
    Icon(imageVector = Icons.Filled.Notifications, contentDescription = "Notifications", tint = Color.Black)
}

/**
 * The bottom-bar item of each screen, in the order of Screens.
 */
private fun Screens.navItem(): BottomNavItems = when (this) {
    // The when covers every Screens entry with no else branch, so adding an entry to Screens stops
    // compilation until it is mapped here.
    Screens.Home -> BottomNavItems.Home
    Screens.MyBid -> BottomNavItems.MyBid
    Screens.Result -> BottomNavItems.Result
    Screens.Contact -> BottomNavItems.Contact
    Screens.Profile -> BottomNavItems.Profile
}

/**
 * Selected tab's icon is white, others black; contentDescription is null because the label beside
 * it carries the text.
 */
@Composable
fun homeBottomItemIcon(screen: Screens, screenState: Screens) {
    Icon(
        imageVector = screen.navItem().icon,
        contentDescription = null,
        tint = if (screen == screenState) Color.White else Color.Black
    )
}

/**
 * Uses the same selection test as the icon, so icon and label always switch colour together.
 */
@Composable
fun homeBottomItemLabel(screen: Screens, screenState: Screens) {
    Text(text = screen.navItem().label, color = if (screen == screenState) Color.White else Color.Black)
}
