/*
 * Six-string callback with an empty body, so every call discards its arguments; INSTANCE gives one
 * shared reusable object.
 */
package com.cyrivan.ff111.presentation

class IgnoreSixStrings : (String, String, String, String, String, String) -> Unit {
	override fun invoke(
		bankNmState: String,
		accountNmState: String,
		ifscState: String,
		pytmState: String,
		phPayState: String,
		gPayState: String
	) {
	}

	companion object {
		val INSTANCE = IgnoreSixStrings()
	}
}
