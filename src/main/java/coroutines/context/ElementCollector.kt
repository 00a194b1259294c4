/*
 * A fold step that copies each element into `elements` at `index`, then increments the shared
 * counter.
 */
package coroutines.context

import base.Unit

import functions.Operation

import kotlin.jvm.internal.Ref

class ElementCollector(
    val elements: Array<CoroutineContext>,
    val index: Ref.IntRef,
) : Operation<Unit, Element> {
    override fun invoke(unit: Unit, element: Element): Unit {
        // The post-increment keeps the order of the fold; the array must have at least as many
        // slots as elements, or this throws `ArrayIndexOutOfBoundsException`.
        elements[index.element++] = element
        return Unit
    }
}
