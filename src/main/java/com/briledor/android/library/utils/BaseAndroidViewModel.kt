/*
 * Base view model that exposes its Application through a typed property and can be registered as a
 * lifecycle observer.
 */
package com.briledor.android.library.utils

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver

open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application),
    LifecycleObserver {
    val app: Application
        get() = this.getApplication<Application>()
}
