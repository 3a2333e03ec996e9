/*
 * Renders a contact page that fetches contact numbers through a Hilt view model and offers them as
 * tap targets for dialing and WhatsApp, with load errors shown in a snackbar. ContactScreen starts
 * the fetch once and collects the view model's state. On Success it copies the phone and WhatsApp
 * numbers into local state, and on Error it shows a snackbar. The numbers go down through
 * ContactContent to ContactActions. ContactActions builds a dial intent and a WhatsApp web link; a
 * tap with an empty number does nothing, and a failed launch is only logged.
 */
package com.cyrivan.ff111.presentation

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrivan.ff111.R
import com.cyrivan.ff111.presentation.viewmodel.AppLinkAndContactViewModel
import com.cyrivan.ff111.ui.theme.BetOrange
import com.cyrivan.ff111.ui.theme.BetRed
import com.cyrivan.ff111.ui.theme.WhiteVariant
import com.cyrivan.ff111.util.NetworkResponse

@Composable
fun ContactScreen() {
    // The host state is remembered so it survives recomposition; the error effect posts into it
    // and ErrorSnackBar displays it.
    val snackBarHostState = remember { SnackbarHostState() }
    // Holds the message of the most recent error; it is written only in the Error branch below.
    var snackBarErrorText by remember { mutableStateOf("") }
    val snackBarActionLabel = "Dismiss"

    val context = LocalContext.current

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so state
    // emitted while the screen is in the background is picked up on return.
    val appLinkAndContactViewModel: AppLinkAndContactViewModel = hiltViewModel()
    val contactState by appLinkAndContactViewModel.appLinkAndContactState.collectAsStateWithLifecycle()

    // Both numbers start empty, so both tap targets stay inert until a Success state arrives.
    var phoneNumber by remember { mutableStateOf("") }
    var whatsappNumber by remember { mutableStateOf("") }

    // Keyed on Unit, so the fetch runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        appLinkAndContactViewModel.getAppLinkAndContactInfo(context)
    }

    // Keyed on contactState, so each new state restarts the effect and cancels the previous run,
    // including a showSnackbar call that is still suspended.
    LaunchedEffect(contactState) {
        // Any other state, such as loading, falls to the else branch and leaves the numbers and
        // snackbar unchanged.
        when (contactState) {
            is NetworkResponse.Success -> {
                // If data is null this yields an empty string, so the isNotEmpty checks in
                // ContactActions filter it out.
                phoneNumber = contactState.data?.contact.orEmpty()
                whatsappNumber = contactState.data?.wp_contact.orEmpty()
            }

            is NetworkResponse.Error<*> -> {
                // A null error message falls back to "Unknown error".
                snackBarErrorText = contactState.message ?: "Unknown error"
                // showSnackbar suspends until the snackbar is dismissed or times out, so this
                // coroutine stays busy until then.
                snackBarHostState.showSnackbar(
                    message = snackBarErrorText,
                    actionLabel = snackBarActionLabel
                )
            }

            else -> {}
        }
    }

    Surface(
        modifier = Modifier.fillMaxSize()
    ) {
        // The Box lets the snackbar overlay the column, pinned to the bottom center, instead of
        // being laid out below it.
        Box {
            Column(
                modifier = Modifier.background(
                    brush = Brush.verticalGradient(
                        colors = listOf(WhiteVariant, Color.White)
                    )
                ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The fixed 250dp height, together with ContentScale.Crop in ContactBanner, fills
                // the width and clips whatever overflows.
                ContactBanner(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(250.dp)
                )
                ContactContent(phoneNumber, whatsappNumber)
            }
            // If no snackbar is showing, currentSnackbarData is null and the dismiss call is
            // skipped.
            ErrorSnackBar(snackBarHostState, Modifier.align(Alignment.BottomCenter)) {
                snackBarHostState.currentSnackbarData?.dismiss()
            }
        }
    }
}

@Composable
fun ContactBanner(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.contact_us),
        contentDescription = "banner",
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}

@Composable
fun ContactContent(phoneNumber: String, whatsappNumber: String) {
    Column() {
        // The red-to-orange gradient sits on the Row, so it spans the full width behind the
        // centered heading.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    brush = Brush.linearGradient(
                        colors = listOf(BetRed, BetOrange)
                    )
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = "We are happy to help you",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(8.dp),
                color = Color.White,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }
        Text(
            text = "Just give us a call or",
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )
        Text(
            text = "WhatsApp your query",
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        // ContactActions takes the WhatsApp number first, so this order is the reverse of
        // ContactContent's parameters.
        ContactActions(whatsappNumber, phoneNumber)
    }
}

// Call helpline (opens the dialer) and WhatsApp (opens a chat with the number) actions
@Composable
fun ContactActions(whatsapp: String, mobileNumber: String) {
    // This is rebuilt on every recomposition; an empty mobileNumber yields a bare "tel:" URI,
    // which the click guard never uses.
    val number = Uri.parse("tel:${mobileNumber}")
    // A country prefix and a space are added to the raw value; for example, "12345" becomes "+91
    // 12345".
    val whatsAppNumber = "+91 ${whatsapp}"
    // An empty message leaves the text parameter of the WhatsApp link blank.
    val phMessage = ""
    val ctx = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 45.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight(1f), so they split the width left over after the 2dp divider
        // equally.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.phone),
                contentDescription = "",
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        try {
                            if (mobileNumber.isNotEmpty()) {
                                // ACTION_DIAL opens the dialer with the number filled in but does
                                // not place the call, so no call permission is needed.
                                val i = Intent(Intent.ACTION_DIAL, number)
                                ctx.startActivity(i)
                            }
                        } catch (s: Exception) {
                            // Launch failures, such as having no app that handles the intent, are
                            // logged at debug level and the tap has no other effect.
                            Log.d("CONTACT", "ContactActions: ${s.message} ")
                        }
                    },
                contentScale = ContentScale.Crop
            )
            Text(
                text = "Call Helpline",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
        // The vertical divider is 50dp tall to match the icon height.
        Box(
            modifier = Modifier
                .height(50.dp)
                .width(2.dp)
                .background(Color.Black)
        )
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.whatsapp),
                contentDescription = "",
                modifier = Modifier
                    .size(50.dp)
                    .clickable {
                        try {
                            if (whatsapp.isNotEmpty()) {
                                ctx.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse(
                                            String.format(
                                                "https://api.whatsapp.com/send?phone=%s&text=%s",
                                                whatsAppNumber,
                                                phMessage
                                            )
                                        )
                                    )
                                )
                            }
                        } catch (e: Exception) {
                            // This branch logs at error level, while the dial branch logs at debug
                            // level.
                            Log.e("CONTACT", "ContactActions: ${e.message}")
                        }
                    },
                contentScale = ContentScale.Crop
            )
            Text(
                text = "WhatsApp",
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
fun ContactScreenPrev() {
    // The preview renders the whole screen, including the view model lookup and the fetch effect.
    ContactScreen()
}
