/*
 * Wraps notifications read from the JSON key data, plus an error flag and message.
 */
package com.cyrivan.ff111.domain.model

import com.google.gson.annotations.SerializedName

data class NotificationResponse(
	@field:SerializedName("data")
	val notificationItem: List<NotificationItem>,

	val error: Boolean,

	val message: String
)
