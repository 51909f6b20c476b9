/*
 * Adds press feedback: a tap detector switches a remembered Idle/Pressed state, which drives an
 * animated scale applied around the element's center through a graphics layer. A clickable with no
 * indication and an empty onClick sits in the chain, so no ripple is drawn.
 */
package gg.galrazo.pixelmongo.ui.components.extensions

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import gg.galrazo.pixelmongo.ui.components.ButtonState

// Shrinks the element slightly while it is held down.
fun Modifier.bounceClick() = composed {

    // Remembered across recompositions, so the animation and the gesture handler share this one
    // state.
    val buttonState = remember { mutableStateOf(ButtonState.Idle) }

    // Eases toward 0.98 while pressed, a 2% shrink, and back to 1 afterwards.
    val scaleAnim by animateFloatAsState(
        targetValue =
            if (buttonState.value == ButtonState.Pressed) 0.98f else 1f
    )

    val scale = Modifier.graphicsLayer {
        scaleX = scaleAnim
        scaleY = scaleAnim
        transformOrigin = TransformOrigin(0.5f, 0.5f)
    }

    this
        .then(scale)
        .clickable(
            // Disable the default ripple effect
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = {}
        )
        .pointerInput(Unit) {

            detectTapGestures(
                onPress = {
                    buttonState.value = ButtonState.Pressed

                    awaitRelease()
                    buttonState.value = ButtonState.Idle
                }
            )

        }
}
