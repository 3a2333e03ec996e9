package com.cyrivan.ff111.presentation.viewmodel

// Data class to store registration info
data class RegistrationInfo(
    var name: String? = null,
    var mobile: String? = null,
    var password: String? = null,
    var devId: String? = null,
    var otp: String? = null
)
