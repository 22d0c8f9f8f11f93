/*
 * Describes a settings dialog as a title plus an optional message, message colour and click
 * action, all fixed at creation. The constructor is private, so instances come only from the
 * companion's factory functions. None of those functions pass checked or onToggle, so every
 * instance they build has checked false and onToggle null.
 */
package fm.qingting.live.page.setting

import androidx.compose.ui.graphics.Color

class DialogConfig private constructor(val title: String,
                                       val message: String? = null,
                                       val messageColor: Color? = null,
                                       val onClick: (() -> Unit)? = null,
                                       val checked: Boolean? = false,
                                       val onToggle: ((Boolean) -> Unit)? = null
) {
    companion object Factory {
        /**
         * Returns the companion object itself, so it can be passed around as an ordinary value.
         */
        val factory: Factory get() = this

        /** Like withAction, with the message drawn in the given colour. */
        fun withColoredAction(title: String, message: String, color: Color, onClick: () -> Unit): DialogConfig =
            DialogConfig(title = title, message = message, messageColor = color, onClick = onClick)

        /**
         * Same as withMessage but with a required colour, and no click action.
         */
        fun withColoredMessage(title: String, message: String, color: Color): DialogConfig =
            DialogConfig(title = title, message = message, messageColor = color)

        /**
         * Message and colour default to null, so the dialog can be just a title with an action.
         */
        fun withAction(title: String,
                       message: String? = null,
                       messageColor: Color? = null,
                       onClick: () -> Unit
        ): DialogConfig
            = DialogConfig(
                title = title,
                message = message,
                messageColor = messageColor,
                onClick = onClick
            )

        fun withMessage(title: String,
                        message: String,
                        messageColor: Color? = null
        ): DialogConfig
            = DialogConfig(
                title = title,
                message = message,
                messageColor = messageColor
            )
    }
}
