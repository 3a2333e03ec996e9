/*
 * No-argument callback with an empty body, shared through one reusable INSTANCE.
 */
package com.cyrivan.ff111.presentation

class EmptyAction : () -> Unit {
	override fun invoke() {
	}

	companion object {
		val INSTANCE = EmptyAction()
	}
}
