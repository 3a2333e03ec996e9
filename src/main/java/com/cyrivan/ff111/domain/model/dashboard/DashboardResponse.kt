/*
 * Gson-parsed dashboard reply where the JSON key "data" fills gameData, while unannotated
 * properties use their own names as keys.
 */
package com.cyrivan.ff111.domain.model.dashboard

import com.google.gson.annotations.SerializedName

data class DashboardResponse(
    val app_link: String,
    @SerializedName("data")
    val gameData: List<GameData>,
    val error: Boolean,
    val message: String,
    val notice_list: List<Notice>,
    val pay_mode: List<PayMode>,
    val walet_bal: Double
)
