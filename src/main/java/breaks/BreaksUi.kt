/*
 * Pairs a breaks type with its start offset as one state value.
 */
package breaks

data class BreaksUi(
    val breaksType: BreaksType,
    val startOffset: Int
)
