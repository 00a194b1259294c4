/*
 * Compares values as Comparable in natural order when order is 0 and in reverse for any other
 * value. reversed() returns one of the two shared instances instead of building a new comparator.
 */
package app.util

import java.util.Comparator

internal class SortOrderComparator(private val order: Int) :
    Comparator<Any?> {

    companion object {
        private val ASCENDING:Comparator<Any?> = SortOrderComparator(0)
        private val DESCENDING:Comparator<Any?> = SortOrderComparator(1)
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (order) {
            0 -> (o1 as Comparable<Any?>).compareTo(o2 as Comparable<Any?>)
            else -> (o2 as Comparable<Any?>).compareTo(o1 as Comparable<Any?>)
        }
    }

    override fun reversed(): Comparator<Any?> {
        return when (order) {
            0 -> DESCENDING
            else -> ASCENDING
        }
    }
}
