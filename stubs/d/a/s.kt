// Stand-in for the collection helper that src/main/java/d/a calls: the empty list.
package d.a

object s {
    val a: List<Nothing> = java.util.Collections.emptyList()
}
