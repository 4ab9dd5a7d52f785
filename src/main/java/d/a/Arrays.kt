/*
 * Exposes the array as a fixed-size List backed by it, via asList.
 */
package d.a

fun <T> Array<out T>.a(): List<T> {
    return asList()
}
