/*
 * Callback object that switches the view model's current screen to the contact screen.
 */
package com.cyrivan.ff111.presentation

class ContactScreenAction(
    private val viewModel: MainViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.setScreen(Screens.Contact)
    }
}
