/*
 * Small helpers: a connectivity check through ConnectivityManager, parsing of the server's time
 * strings and their reformatting as 12-hour clock times, and a debug log wrapper.
 */
package com.cyrivan.ff111.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The server sends times as "dd-MMM-yyyy HH:mm:ss", e.g. "02-Apr-2024 10:15:00". */
private const val SERVER_TIME_FORMAT = "dd-MMM-yyyy HH:mm:ss"

fun Context.isConnectedToNetwork(): Boolean {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network, or no capabilities for it, the result is false.
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    // NET_CAPABILITY_INTERNET means the network claims internet access, not that it was checked as
    // reachable.
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * Both this and the extension would compile to isConnectedToNetwork(Context) on the JVM, so
 * JvmName keeps their signatures apart.
 */
@JvmName("isContextConnectedToNetwork")
fun isConnectedToNetwork(context: Context): Boolean = context.isConnectedToNetwork()

/** Parses a server time; null when it doesn't match the format. */
fun convertTime(time: String): Date? = try {
    // A new formatter on each call, since SimpleDateFormat isn't thread-safe; Locale.ENGLISH lets
    // month names such as Apr parse whatever the device locale is.
    SimpleDateFormat(SERVER_TIME_FORMAT, Locale.ENGLISH).parse(time)
} catch (e: ParseException) {
    null
}

/** A server time as "hh:mm a", e.g. "10:15 AM"; null when it can't be parsed. */
fun convertTimeToAMPMFormat(time: String): String? =
    convertTime(time)?.let { SimpleDateFormat("hh:mm a", Locale.ENGLISH).format(it) }

fun debugLog(tag: String, message: String) {
    Log.d(tag, message)
}
