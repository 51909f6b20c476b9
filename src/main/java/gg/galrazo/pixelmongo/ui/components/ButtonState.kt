/*
 * Names the two states a button can take: pressed or idle.
 */
package gg.galrazo.pixelmongo.ui.components

enum class ButtonState {
    Pressed,
    Idle;
}
