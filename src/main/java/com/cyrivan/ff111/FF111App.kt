/*
 * Application class that starts Hilt dependency injection for the whole app.
 */
package com.cyrivan.ff111

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class FF111App: Hilt_FF111App() {
}
