/*
 * Defines a closed set of bottom-navigation entries, each a singleton that pairs a Material icon
 * with its label text. Because the class is sealed, a when over these objects can be exhaustive
 * without an else branch.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material.icons.filled.Star
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Icon and label are fixed per object at construction, so adding an entry means adding another
 * data object here.
 */
sealed class BottomNavItems(val icon: ImageVector, val label: String) {
    data object Home : BottomNavItems(Icons.Default.Home, "Home")
    data object MyBid : BottomNavItems(Icons.Default.Star, "My Bid")
    data object Profile : BottomNavItems(Icons.Default.AccountCircle, "Profile")
    data object Contact : BottomNavItems(Icons.Default.Phone, "Contact")
    data object Result : BottomNavItems(Icons.Default.Notifications, "Result")
}
