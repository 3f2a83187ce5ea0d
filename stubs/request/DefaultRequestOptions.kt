// Stands in for coil's DefaultRequestOptions: the dispatcher and error drawable of the loader's requests.
package request

import android.graphics.drawable.Drawable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

class DefaultRequestOptions(val dispatcher: CoroutineDispatcher = Dispatchers.IO, val error: Drawable? = null)
