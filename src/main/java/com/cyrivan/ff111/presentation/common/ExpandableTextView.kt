/*
 * Shows a string in a Compose Text that, once it overflows a given line count, is cut short with a
 * styled show-more suffix and switches between short and full form on tap. The first layout draws
 * the plain text clipped to collapsedMaxLine. onTextLayout then records the overflow and where the
 * last visible line ends, which triggers a recomposition with the trimmed text. All three pieces
 * of state start over when text changes.
 */
package com.cyrivan.ff111.presentation.common

import androidx.compose.foundation.clickable
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import com.cyrivan.ff111.ui.theme.BetOrange

@Composable
fun ExpandableTextView(
    modifier: Modifier = Modifier,
    textModifier: Modifier = Modifier,
    text: String,
    collapsedMaxLine: Int,
    showMoreText: String = "... Show More",
    showMoreSpanStyle: SpanStyle = SpanStyle(
        color = BetOrange,
        fontWeight = FontWeight.W500,
    ),
    showLessText: String = " Show Less",
    showLessSpanStyle: SpanStyle = showMoreSpanStyle,
    textAlign: TextAlign? = null,
    fontSize:TextUnit,
    style: TextStyle = TextStyle.Default,
    color: Color = Color.Unspecified,
    fontWeight: FontWeight = FontWeight.Normal
) {
    // Keyed on text so that a new string starts collapsed and is measured again.
    val isExpanded: MutableState<Boolean> = remember(text) { mutableStateOf(false) }
    val canExpand = remember(text) { mutableStateOf(false) }
    val lastCharIndex: MutableIntState = remember(text) { mutableIntStateOf(0) }

    // Builds one of three forms: plain text until an overflow is seen, full text plus the
    // show-less suffix when expanded, or trimmed text plus the show-more suffix when collapsed.
    val finalText = buildAnnotatedString {
        if (canExpand.value) {
            if (isExpanded.value) {
                append(text)
                withStyle(showLessSpanStyle) {
                    append(showLessText)
                }
            }else {

                // Make room for the show-more text and trim trailing whitespace and dots
                val adjustText = text.substring(0, lastCharIndex.intValue)
                    .dropLast(showMoreText.length).let {
                        // Walks back over trailing whitespace and dots so the suffix does not
                        // follow stray punctuation, e.g. "Hello. .." becomes "Hello". If every
                        // character matches, j reaches -1 and the result is empty.
                        var j = it.length - 1
                        while (j >= 0) {
                            val currentChar = it[j]
                            if (!currentChar.isWhitespace() && currentChar != '.') {
                                break
                            }
                            j--
                        }
                        it.substring(0, j + 1)
                    }
                append(adjustText)
                withStyle(showMoreSpanStyle) {
                    append(showMoreText)
                }
            }

        } else {
            append(text)
        }


    }
    // Tapping only toggles once an overflow has been recorded.
    Text(
        modifier = Modifier
            .clickable(enabled = canExpand.value) {
                isExpanded.value = !isExpanded.value
            }
            .then(modifier),
        text = finalText,
        maxLines = if (isExpanded.value) Int.MAX_VALUE else collapsedMaxLine,
        textAlign = textAlign,
        onTextLayout = remember(collapsedMaxLine, text) {
            { textLayoutResult: TextLayoutResult ->
                if (!isExpanded.value && textLayoutResult.hasVisualOverflow) {
                    // Runs only while collapsed. canExpand then stays true until text changes.
                    canExpand.value = true
                    // Offset just past the last visible line, e.g. line index 2 when
                    // collapsedMaxLine is 3.
                    lastCharIndex.intValue = textLayoutResult.getLineEnd(collapsedMaxLine - 1)
                }
            }
        },
        fontSize = fontSize,
        style = style,
        color = color,
        fontWeight= fontWeight
    )
}
