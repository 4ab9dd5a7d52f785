/*
 * Empty-list helpers; a one-element list is copied, longer ones returned unchanged.
 */
package d.a

fun <T> a(): List<T> = emptyList()

fun <T> List<T>.a(): List<T> = when (size) {
    0 -> emptyList()
    1 -> listOf(this[0])
    else -> this
}
