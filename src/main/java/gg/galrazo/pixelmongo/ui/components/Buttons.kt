/*
 * Three composable buttons for the launcher, each built from shared theme colors, shapes and
 * typography, with a hand cursor on hover and the bounceClick modifier. ThemeButton and
 * ThemeImageButton give one interaction source to both ambientShadow and the clickable element, so
 * the shadow and the button observe the same interactions. A caller may supply that source to
 * watch the same events itself. ThemeIconButton sets up its own ripple configuration, which
 * applies only inside its content.
 */
package gg.galrazo.pixelmongo.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import gg.galrazo.pixelmongo.ui.components.extensions.ambientShadow
import gg.galrazo.pixelmongo.ui.components.extensions.bounceClick
import gg.galrazo.pixelmongo.ui.components.theme.NoRippleTheme
import gg.galrazo.pixelmongo.ui.theme.LauncherTheme

/**
 * The style picks both the fill and the shape. Primary and Window take color, while Secondary
 * ignores it and uses the secondary background at 0.7 alpha. Only Window gets windowComponent;
 * every other style gets component.
 */
@Composable
fun ThemeButton(
    enabled: Boolean = true,
    border: BorderStroke? = null,
    text: String? = null,
    icon: Icon? = null,
    iconSize: Dp = 38.dp,
    buttonStyle: ButtonStyle = ButtonStyle.Primary,
    color: Color = LauncherTheme.colors.blue,
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier,
) {
    val backgroundColor = when (buttonStyle) {
        ButtonStyle.Primary,
        ButtonStyle.Window -> color
        ButtonStyle.Secondary -> LauncherTheme.colors.secondaryBackground.copy(alpha = 0.7f)
    }
    // The disabled fill is the secondary background at 0.8 alpha, whatever the style, and the
    // content color stays the same whether the button is enabled or not.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = backgroundColor,
        contentColor = LauncherTheme.colors.text,
        disabledBackgroundColor = LauncherTheme.colors.secondaryBackground.copy(alpha = 0.80f),
        disabledContentColor = LauncherTheme.colors.text,
    )
    val shape = when (buttonStyle) {
        ButtonStyle.Window -> LauncherTheme.shapes.windowComponent
        else -> LauncherTheme.shapes.component
    }

    // copy(alpha = 0.18f) replaces alpha rather than scaling it, so the shadow tint has 0.18 alpha
    // even for Secondary, whose fill is at 0.7.
    TextButton(
        onClick = { onClick() },
        modifier = modifier
            .ambientShadow(backgroundColor.copy(alpha = 0.18f), interactionSource = interactionSource)
            .pointerHoverIcon(PointerIcon.Hand)
            .bounceClick(),
        enabled = enabled,
        interactionSource = interactionSource,
        shape = shape,
        border = border,
        colors = colors,
        contentPadding = contentPadding
    ) {
        // Text comes before the icon, so when both are given they appear in that order inside the
        // button's content. With neither, the button is an empty shape.
        if (text != null) Text(text = text, style = LauncherTheme.typography.textSemiBold)
        if (icon != null) CustomIcon(icon, iconSize)
    }
}

/**
 * The image fills the box. When text is given, a label on a filled panel fades in over the image
 * while the pointer hovers.
 */
@Composable
fun ThemeImageButton(
    image: Painter,
    text: String? = null,
    backgroundColor: Color = LauncherTheme.colors.blue,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier
) {
    // Hover is read from the same source passed to clickable. Its indication is null, so no ripple
    // or highlight is drawn, and the fading label is the only hover feedback here.
    val isHovered by interactionSource.collectIsHoveredAsState()
    Box(
        modifier = modifier
            .ambientShadow(backgroundColor.copy(alpha = 0.18f), interactionSource = interactionSource)
            .pointerHoverIcon(PointerIcon.Hand)
            .bounceClick()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick() }
            )
    ) {
        Image(
            painter = image,
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
        )

        // With no text, no overlay is composed at all, and hovering changes nothing that this
        // function draws.
        if (text != null) {
            // One 220 ms spec serves both the fade in and the fade out, so both directions take
            // equal time.
            val animationSpec: FiniteAnimationSpec<Float> = tween(
                durationMillis = 220,
                easing = FastOutLinearInEasing,
            )

            AnimatedVisibility(
                visible = isHovered,
                modifier = Modifier.align(Alignment.Center),
                enter = fadeIn(animationSpec),
                exit = fadeOut(animationSpec)
            ) {
                // The panel fills the box and paints backgroundColor in the component shape over
                // the image. It hides the image unless the color is translucent.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            backgroundColor,
                            LauncherTheme.shapes.component
                        )
                ) {
                    Text(
                        text = text,
                        modifier = Modifier.align(Alignment.Center),
                        color = LauncherTheme.colors.text,
                        style = LauncherTheme.typography.textBold,
                    )
                }
            }
        }
    }
}

/**
 * The button is transparent and always enabled. If icon is null it renders an empty clickable
 * area.
 */
@Composable
fun ThemeIconButton(
    icon: Icon? = null,
    iconSize: Dp = 18.dp,
    color: Color = LauncherTheme.colors.icon,
    onClick: () -> Unit,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    modifier: Modifier = Modifier
) {
    // Inside this block LocalRippleConfiguration is NoRippleTheme, so the TextButton takes its
    // ripple settings from that value and not from the surrounding one.
    CompositionLocalProvider(LocalRippleConfiguration provides NoRippleTheme) {
        val colors = ButtonDefaults.textButtonColors(
            backgroundColor = Color.Transparent,
            contentColor = color
        )
        // No shape or contentPadding is passed, so TextButton's defaults apply to both.
        TextButton(
            onClick = onClick,
            modifier = modifier
                .pointerHoverIcon(PointerIcon.Hand)
                .background(Color.Transparent)
                .bounceClick(),
            enabled = true,
            interactionSource = interactionSource,
            colors = colors,
        ) {
            if (icon != null) CustomIcon(icon, iconSize)
        }
    }
}
