// Stand-in for the bundled input-mask library (not on Maven Central): a text with its caret, as SetKeyActivity uses it.
package com.valsavo.client.ui.view.inputmask.model

data class CaretString(
    val string: String,
    val caretPosition: Int,
    val caretGravity: CaretGravity,
) {
    sealed class CaretGravity {
        data class FORWARD(val autocomplete: Boolean) : CaretGravity()
        data class BACKWARD(val autoskip: Boolean) : CaretGravity()
    }
}
