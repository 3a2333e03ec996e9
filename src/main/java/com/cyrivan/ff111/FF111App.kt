package com.cyrivan.ff111

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class FF111App: Application() {
}
