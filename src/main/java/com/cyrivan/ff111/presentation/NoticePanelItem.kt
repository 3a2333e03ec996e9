/*
 * Joins every notice into one string for the notice panel, converting each notice's HTML into text
 * first.
 */
package com.cyrivan.ff111.presentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.core.text.HtmlCompat
import com.cyrivan.ff111.domain.model.dashboard.Notice

internal class NoticePanelItem(private val notices: List<Notice>) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val str = StringBuilder()
        for (notices in notices) {
            val ntc = HtmlCompat.fromHtml(notices.notice, HtmlCompat.FROM_HTML_MODE_LEGACY)
            // A comma and space follow each notice, including the last one. An empty list gives an
            // empty panel string.
            str.append(ntc).append(", ")
        }
        // The builder's toString keeps only the plain characters, so styling from the parsed HTML
        // is not passed on.
        NoticePanel(notice = str.toString())
    }
}
