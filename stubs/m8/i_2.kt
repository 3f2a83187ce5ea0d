// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (o = invokeSuspend, k = create).
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package m8

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

abstract class i_2(arity: Int, completion: Continuation<*>?) : SuspendLambda(arity, completion as Continuation<Any?>?) {
    abstract fun o(result: Any?): Any?

    abstract fun k(value: Any?, completion: Continuation<*>): Continuation<*>

    /**
     * o gets the raw inner value of the result, so a failure reaches it still wrapped rather than
     * thrown.
     */
    final override fun invokeSuspend(result: Result<Any?>): Any? = o(result.value)

    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        k(value, completion) as Continuation<Unit>
}
