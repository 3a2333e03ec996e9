/*
 * Draws one game row of a lazy list from a shared, observable game list. A tap on the row passes
 * the game's id and name to the navigation callback.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cyrivan.ff111.domain.model.dashboard.GameData

internal class GameListItems(
    private val navigateToGameDetails: (gid: String, gName: String?) -> Unit,
    private val gameList: MutableState<List<GameData>?>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, pos: Int) {
        // This requires the list to be non-null and to hold an entry at pos.
        GameItem(gameData = gameList.value!![pos]) {
            // The list is read again when the row is tapped, so the id and name come from the
            // entry at pos at that moment, not when the row was drawn.
            val gid = gameList.value!![pos].gid.toString()
            navigateToGameDetails(gid, gameList.value!![pos].game_nm)
        }
    }
}
