// Stands in for what a transform reads from its request: the context.
package request

import android.content.Context

interface RequestEnvironment {
    val context: Context
}
