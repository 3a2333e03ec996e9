package com.cyrivan.ff111.presentation

import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Tab
import androidx.compose.material.TabPosition
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.cyrivan.ff111.ui.theme.FFYellow
import com.cyrivan.ff111.ui.theme.FFYellowVariant

// The BidingTabs composable: a tab row whose tabs are built from a list of titles,
// with a yellow indicator drawn around the selected tab.

@Composable
fun BidingTabs(
    modifier: Modifier = Modifier,
    titles: List<String>,
    tabSelected: AllBidingTabs,
    onTabSelected: (AllBidingTabs) -> Unit,
) {

    // tabSelected.ordinal indexes tabPositions, which holds one entry per title, so the selected
    // tab must fall within titles. The empty divider removes the default line under the row.
    TabRow(selectedTabIndex = tabSelected.ordinal,
           modifier = modifier,
           backgroundColor = FFYellow,
           contentColor = Color.White,
           indicator = { tabPositions: List<TabPosition> ->
                Box(modifier = Modifier
                    .tabIndicatorOffset(tabPositions[tabSelected.ordinal])
                    .fillMaxSize()
                    .padding(horizontal = 8.dp)
                    .border(
                        BorderStroke(2.dp, FFYellowVariant),
                        RoundedCornerShape(16.dp),
                    ))
           },
           divider = {})
    {
        // Titles map to AllBidingTabs by position: title i selects entries[i]. Titles must follow
        // the enum order and have no more items than entries, or a click throws.
        titles.forEachIndexed { index, title ->

            //To avoid unnecessary recompositions, we use ‘remember’ with a key
            val onClick = remember(onTabSelected, index) {
                { onTabSelected(AllBidingTabs.entries[index]) }
            }

            // Selection compares position with ordinal, matching the click mapping above.
            Tab(selected = index == tabSelected.ordinal,
                onClick = onClick,
                modifier = Modifier.padding(vertical = 4.dp)) {
                Text(text = title)
            }
        }
    }

}
