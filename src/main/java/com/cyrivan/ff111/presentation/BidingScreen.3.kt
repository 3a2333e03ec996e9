package com.cyrivan.ff111.presentation

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

// Tab bar with a back button; the remaining space is handed to the children.
@Composable
fun BidTabBar(
    navigateBack: () -> Unit,
    modifier: Modifier = Modifier,
    children: @Composable (modifier: Modifier) -> Unit
) {
    Row(modifier= modifier) {

        Row(modifier = Modifier.padding( 8.dp)) {

            IconButton(onClick = { navigateBack() }, modifier = Modifier.size(20.dp)) {
                Icon(
                    imageVector = Icons.Rounded.ArrowBack,
                    contentDescription = null,
                    tint = Color.White
                )
            }

            Spacer(modifier = Modifier.width(8.dp))

            // weight and align come from the inner Row's scope, so children get the width left
            // after the 8dp padding, the 20dp button and the 8dp spacer.
            children(Modifier
                .weight(1f)
                .align(Alignment.CenterVertically))

        }
    }
}


// Shows the rules of the game for the selected tab.
@Composable
fun GameRule(tabSelected : AllBidingTabs, gameId : String){
    AnimatedContent(
        modifier = Modifier.fillMaxWidth().padding(25.dp),
        targetState = tabSelected,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
        label = ""
    ) { tabSelectedState ->
        when(tabSelectedState){
            AllBidingTabs.SINGLE -> { SingleGameRule(gameId = gameId) }
            AllBidingTabs.PATTI -> { PattiGameRule(gameId = gameId) }
            AllBidingTabs.JODI -> { JodiGameRule(gameId = gameId) }
            // Any other tab shows no rule and fades to empty space.
            AllBidingTabs.CP -> { CPGameRule(gameId = gameId) }
            else -> {}
        }
    }
}
