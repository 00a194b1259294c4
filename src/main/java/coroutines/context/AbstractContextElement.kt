/*
 * Base for a context element that is also a one-element context. `fold` applies the operation once
 * to itself, and `get` returns itself only when the key matches. `minusKey` is delegated to an
 * external helper. `plus` merges another context through `CombineFunction` mode 1.
 */
package coroutines.context

import functions.Operation

import kotlin.coroutines.EmptyCoroutineContext

abstract class AbstractContextElement(
    override val key: Key<*>,
) : Element {
    override fun <R> fold(initial: R, operation: Operation<R, Element>): R {
        return operation.invoke(initial, this)
    }

    override fun <E : Element> get(key: Key<E>): E? {
        @Suppress("UNCHECKED_CAST")
        return if (this.key == key) {
            this as E
        } else null
    }

    override fun minusKey(key: Key<*>): CoroutineContext {
        return com.facebook.appevents.i_2.i(this, key)
    }

    /**
     * Adding the empty context returns this unchanged. Otherwise each element of `context` is
     * folded in, with this as the starting accumulator.
     */
    override fun plus(context: CoroutineContext): CoroutineContext {
        @Suppress("UNCHECKED_CAST")
        return if (context === EmptyCoroutineContext)
            this
        else
            context.fold<Any?>(this, CombineFunction(1) as Operation<Any?, Element>) as CoroutineContext
    }
}
