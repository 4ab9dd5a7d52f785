/*
 * Checks the d.a helpers a() against the stdlib for empty, one-item and three-item inputs, and
 * that a() on a list hands back that same list.
 */
package d.a

import org.junit.Assert.assertEquals
import org.junit.Test

/** The d.a collection helpers answer like their stdlib counterparts. */
class CollectionsTest {
    @Test
    fun theHelpersAnswerLikeTheStdlib() {
        for (items in listOf(emptyList(), listOf("one"), listOf("one", "two", "three"))) {
            assertEquals(items.toTypedArray().asList(), items.toTypedArray().a())
            assertEquals(items.toList(), items.a())
        }
        assertEquals(emptyList<Int>(), a<Int>())
        val long = listOf(1, 2, 3)
        assertEquals(true, long.a() === long)
    }
}
