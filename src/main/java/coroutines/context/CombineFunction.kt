/*
 * A fold operation whose behaviour is picked by `mode`. Mode 0 builds a comma-separated string,
 * mode 1 merges an element into a context, and modes 3 and 4 add it with `plus`. Modes 5 and 6
 * look for `a0_2` elements, and the rest return the accumulator after cast checks. A wrong
 * argument type throws `ClassCastException`.
 */
package coroutines.context

import functions.Operation

import kotlin.coroutines.CombinedContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.a0_2

import state.DeviceStateStore

class CombineFunction(val mode: Int) : Operation<Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (mode) {
            // With an empty accumulator this yields the element text alone, so "" then X then Y
            // gives "X, Y".
            0 -> {
                val acc = p1 as String
                val element = p2 as Element
                if (acc.length == 0) {
                    element.toString()
                }
                else {
                    acc + ", " + element
                }
            }
            1 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as Element
                val removed = acc.minusKey(element.key)
                if (removed === EmptyCoroutineContext)
                    element
                else {
                    val interceptor = removed[ElementKey]
                    if (interceptor == null) {
                        CombinedContext(removed, element)
                    }
                    else {
                        val left = removed.minusKey(ElementKey)
                        if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        }
                        else {
                            CombinedContext(CombinedContext(left, element), interceptor)
                        }
                    }
                }
            }
            3 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as Element
                acc.plus(element)
            }
            4 -> {
                val acc = p1 as CoroutineContext
                val element = p2 as Element
                acc.plus(element)
            }

            // This only checks that `p2` is an `Element` and passes the Boolean through unchanged.
            2 -> {
                val acc = p1 as Boolean
                p2 as Element
                acc
            }
            // Elements that are not `a0_2` leave the result as it was.
            5 -> {
                var result = p1
                val element = p2 as Element
                if (element is a0_2<*>) {
                    // a missing or non-Int count is taken as 1
                    val count = (result as? Int) ?: 1
                    val oldState = if (count == 0) {
                        element
                    }
                    else {
                        count + 1
                    }
                    result = oldState
                }
                result
            }
            // The first `a0_2` found is kept, and later elements are ignored once `acc` is
            // non-null.
            6 -> {
                val acc = p1 as a0_2<*>?
                val element = p2 as Element
                acc ?: if (element is a0_2<*>) element else null
            }
            else -> {
                p1 as DeviceStateStore
                p2 as Element
                p1
            }
        }

}
