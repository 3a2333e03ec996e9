/*
 * Keeps the selected top-level screen as Compose state, starting on Home, so composables that read
 * screenState recompose after setScreen changes it. navigateTo hands the route straight to the
 * given NavController.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.navigation.NavController
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MainViewModel @Inject constructor(): ViewModel() {
     /**
      * This is written only through setScreen and read only through the screenState getter.
      */
     private val _screenState: MutableState<Screens> = mutableStateOf(Screens.Home)

    val screenState: Screens
        get() = _screenState.value


    fun setScreen(screens: Screens){
        _screenState.value = screens
    }

    fun navigateTo(navController: NavController, route: String) {
        navController.navigate(route)
    }
}
