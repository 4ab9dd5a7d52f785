// Stand-in for the collection helpers that src/main/java/d/a calls: an empty and a one-element list.
package d.a

object g {
    fun <T> a(): List<T> = s.a

    fun <T> a(element: T): List<T> = java.util.Collections.singletonList(element)
}
