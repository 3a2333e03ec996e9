/*
 * Two Compose text inputs that read their text from a shared MyTextFieldState and pass every edit
 * straight back through setText, so what they display follows what the state holds. MyTextField
 * wraps BasicTextField in a bordered single-line row with a placeholder and an optional trailing
 * icon button, and reports focus changes into the state. MyCustomTextField uses a number keyboard
 * and draws its text as a row of fixed-size blocks, one character per block, outlining the block
 * where the next character will land.
 */
package com.cyrivan.ff111.presentation.common

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrivan.ff111.ui.theme.BetRed

@Composable
fun MyTextField(
    modifier: Modifier = Modifier,
    textFieldState: MyTextFieldState = remember { MyTextFieldState() },
    placeHolder: String = "",
    keyboardType: KeyboardType = KeyboardType.Text,
    imeAction: ImeAction = ImeAction.Done,
    trailingIcon: Int? = null,
    onTrailingIconClick: (() -> Unit)? = null,
    enabled: Boolean = true,
    visualTransformation: VisualTransformation = VisualTransformation.None,
) {
    // Remembered per state object, so the same lambda is reused across recompositions unless a
    // different state is passed in. Each focus change updates the state's flag first, and only
    // losing focus then calls enableShowError; gaining focus updates the flag alone.
    val onFocusChange = remember(textFieldState) {
        { focusState: FocusState ->
            textFieldState.onFocusChanged(focusState.isFocused)
            if (!focusState.isFocused) {
                textFieldState.enableShowError()
            }
        }
    }
    val textStyle = MaterialTheme.typography.bodyMedium
    val keyboardOptions = KeyboardOptions(
        keyboardType = keyboardType,
        imeAction = imeAction
    )
    val brush = SolidColor(MaterialTheme.colorScheme.tertiary)
    // Keyed on the state like the focus callback, so BasicTextField keeps receiving the same
    // lambda between recompositions.
    val onValueChange = remember(textFieldState) {
        { newText: String -> textFieldState.setText(newText) }
    }
    // maxLines = 1 keeps the input on one line inside the fixed 55dp row drawn by the decoration
    // box.
    BasicTextField(
        value = textFieldState.text,
        onValueChange = onValueChange,
        modifier = modifier
            .onFocusChanged(onFocusChange),
        enabled = enabled,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        maxLines = 1,
        cursorBrush = brush,
        visualTransformation = visualTransformation,
        decorationBox = { innerTextField ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .border(
                        1.dp,
                        if (enabled) MaterialTheme.colorScheme.tertiary else Color.LightGray,
                        shape = MaterialTheme.shapes.small
                    )
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The text area takes 90% of the row width, leaving the rest for the trailing
                // icon; the placeholder and the real text share this box, both aligned to the
                // start.
                Box(
                    modifier = Modifier
                        .fillMaxWidth(0.9f)
                        .fillMaxHeight()
                        .padding(start = 16.dp, end = 16.dp),
                    contentAlignment = Alignment.CenterStart
                ) {
                    // The placeholder is drawn beneath the inner field only while the text is
                    // empty; typing "a" removes it on the next recomposition.
                    if (textFieldState.text.isEmpty())
                        Text(
                            text = placeHolder,
                            color = Color.Black.copy(alpha = 0.5f),
                            style = MaterialTheme.typography.labelLarge
                        )
                    innerTextField()
                }
                // The icon button is added only when a drawable resource id is given; the icon has
                // no content description.
                if (trailingIcon != null) {
                    IconButton(
                        onClick = onTrailingIconClick!!,
                    ) {
                        Icon(
                            painter = painterResource(id = trailingIcon),
                            contentDescription = null
                        )
                    }
                }

            }
        }
    )
}
/**
 * With the default of zero blocks nothing is drawn, so callers must pass numberOfBlocks to get a
 * visible field.
 */
@Composable
fun MyCustomTextField(
    modifier: Modifier = Modifier,
    textFieldState: MyTextFieldState = remember { MyTextFieldState() },
    numberOfBlocks : Int = 0,
    height : Dp = 50.dp,
    width : Dp = 50.dp,
    imeAction : ImeAction = ImeAction.Done,
    ) {
    val keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = imeAction
    )

    val onValueChange = remember(textFieldState) {
        { newText: String -> textFieldState.setText(newText) }
    }
    // The text length is not limited here; characters past the last block are kept in the state
    // but not shown, e.g. "123456" in 4 blocks shows only "1234".
    BasicTextField(
        value = textFieldState.text,
        onValueChange = onValueChange,
        modifier = modifier.padding(top = 10.dp),
        keyboardOptions = keyboardOptions,
        // Each character is drawn in its own block instead of the inner text field
        decorationBox = {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                repeat(numberOfBlocks) { index ->

                    val text = when {
                        // Blocks past the end of the text stay empty: text "12" in 4 blocks gives
                        // "1", "2", "", "".
                        index >= textFieldState.text.length -> ""
                        else -> textFieldState.text[index].toString()
                    }

                    // This marks the next free block, not real keyboard focus: with text "12"
                    // block 2 gets the BetRed outline, and once all blocks are filled none is
                    // highlighted.
                    val isFocused = textFieldState.text.length == index
                    Text(
                        text = text,
                        modifier = Modifier
                            .width(width)
                            .height(height)
                            .border(
                                1.dp,
                                if (isFocused) BetRed else Color.LightGray,
                                RoundedCornerShape(8.dp)
                            )
                            .padding(2.dp),
                        fontSize = 22.sp,
                        textAlign = TextAlign.Center,
                    )

                    // A spacer follows every block, the last one included, so the row ends with an
                    // extra 8dp gap.
                    Spacer(modifier = Modifier.width(8.dp))
                }
            }
        }
    )
}
