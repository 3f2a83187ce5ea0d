/*
 * Builds a fresh ContactsListParams from the host's application and provider plus the constructor
 * arguments, stores it on the host between the calls d and e on the host's mutex, and starts the
 * host's background coroutine the first time. The class works as a hand-written state machine:
 * label 0 builds the params and may suspend, label 1 resumes with the saved params, and both paths
 * reach the same publishing step.
 */
package app.contacts5

import app.coroutines.HostCoroutine
import app.ui.UiUtils
import m8.i_2
import t8.p_2
import y4.b_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class SessionInitializer(
    val host: ContactsListCallback,
    val tag: String,
    val forceReload: Boolean,
    val items: List<*>,
    completion: Continuation<*>?,
) : i_2(2, completion), p_2 {
    /**
     * Keeps the params built before a suspension so that label 1 publishes that same object.
     */
    var pendingParams: ContactsListParams? = null
    var label: Int = 0

    override fun h(scope: Any?, completion: Any?): Any? {
        return (k(scope, completion as Continuation<*>) as SessionInitializer).o(Unit)
    }

    override fun k(value: Any?, completion: Continuation<*>): Continuation<*> {
        // The value argument is ignored; only the constructor fields and the completion carry
        // over.
        return SessionInitializer(this.host, this.tag, this.forceReload, this.items, completion)
    }

    override fun o(result: Any?): Any? {
        val contactsListParams: ContactsListParams?
        val suspended = COROUTINE_SUSPENDED
        val currentLabel = this.label
        if (currentLabel == 0) {
            b_2.q(result)
            val contactsListCallback = this.host
            val contactsListParams2 = ContactsListParams(this.host, contactsListCallback.application, contactsListCallback.provider, this.tag, this.forceReload, this.items)
            this.pendingParams = contactsListParams2
            // This is set before the mutex call so that a later resume takes the label 1 branch.
            this.label = 1
            // Wait for the host's mutex before publishing the new params.
            if (contactsListCallback.mutex.d(this) == suspended) {
                return suspended
            }
            contactsListParams = contactsListParams2
        } else {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            contactsListParams = this.pendingParams
            b_2.q(result)
        }
        this.host.params = contactsListParams
        this.host.mutex.e(null)
        // Start the host's background work only once.
        if (!this.host.started.getAndSet(true)) {
            UiUtils.createDefaultScope(HostCoroutine(this.host, null, 3))
        }
        return Unit
    }
}
