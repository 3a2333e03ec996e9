/*
 * Enum with exactly two constants, Withdraw then Success, at ordinals 0 and 1.
 */
package com.cyrivan.ff111.presentation

enum class WithdrawEnum {
	Withdraw,
	Success
}
