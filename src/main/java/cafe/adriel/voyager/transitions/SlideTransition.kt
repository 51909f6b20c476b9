/*
 * Animates Voyager screen changes by sliding the incoming screen in and the outgoing screen out
 * along one axis. It delegates to ScreenTransition and supplies an enter/exit pair that is chosen
 * from the navigator's last stack event. That event is read each time the transition runs, so a
 * Pop mirrors the direction of every other event.
 */
package cafe.adriel.voyager.transitions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.stack.StackEvent
import cafe.adriel.voyager.navigator.Navigator

/**
 * The default spec is a medium-low stiffness spring with an IntOffset visibility threshold, and
 * the default content simply renders the screen.
 */
@Composable
public fun SlideTransition(
    navigator: Navigator,
    modifier: Modifier = Modifier,
    orientation: SlideOrientation = SlideOrientation.Horizontal,
    animationSpec: FiniteAnimationSpec<IntOffset> = spring(
        stiffness = Spring.StiffnessMediumLow,
        visibilityThreshold = IntOffset.VisibilityThreshold
    ),
    content: @Composable AnimatedVisibilityScope.(Screen) -> Unit = { it.Content() }
) {
    ScreenTransition(
        navigator = navigator,
        transition = {
            // Reverse the slide direction when the stack has been popped
            val (initialOffset, targetOffset) = when (navigator.lastEvent) {
                // Offsets are lambdas of the full width or height. With a 1080 px width on Pop,
                // the new screen starts at -1080 and the old one leaves toward 1080. Any other
                // event swaps the two signs.
                StackEvent.Pop -> ({ size: Int -> -size }) to ({ size: Int -> size })
                else -> ({ size: Int -> size }) to ({ size: Int -> -size })
            }
            when (orientation) {
                // togetherWith runs the enter and exit slides at the same time with the same
                // animationSpec, so both screens move in step.
                SlideOrientation.Horizontal -> slideInHorizontally(
                    animationSpec = animationSpec,
                    initialOffsetX = initialOffset
                ) togetherWith slideOutHorizontally(
                    animationSpec = animationSpec,
                    targetOffsetX = targetOffset
                )

                SlideOrientation.Vertical -> slideInVertically(
                    animationSpec = animationSpec,
                    initialOffsetY = initialOffset
                ) togetherWith slideOutVertically(
                    animationSpec = animationSpec,
                    targetOffsetY = targetOffset
                )
            }
        },
        modifier = modifier,
        content = content
    )
}
