/*
 * Provides a single-line, centred text field styled from LauncherTheme, as the login screen's name
 * entry uses it. The caller owns the text and receives each edit through onValueChange.
 */
package gg.galrazo.pixelmongo.ui.components

import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme

/**
 * Stateless: the field shows value and changes only when the caller stores what onValueChange
 * passes back. With readOnly the text can't be edited.
 */
@Composable
fun ThemeTextField(
    value: String,
    onValueChange: (String) -> Unit,
    labelStyle: TextStyle = LauncherTheme.typography.textField,
    readOnly: Boolean = false,
    modifier: Modifier = Modifier
) {
    // Same translucent background and shape as the Secondary buttons, with no underline.
    val colors = TextFieldDefaults.textFieldColors(
        textColor = LauncherTheme.colors.text,
        backgroundColor = LauncherTheme.colors.secondaryBackground.copy(alpha = 0.7f),
        cursorColor = LauncherTheme.colors.text,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent
    )

    // Centring is forced onto whatever labelStyle the caller passes, replacing any alignment it
    // carries.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        readOnly = readOnly,
        textStyle = labelStyle.copy(textAlign = TextAlign.Center),
        singleLine = true,
        shape = LauncherTheme.shapes.component,
        colors = colors
    )
}
