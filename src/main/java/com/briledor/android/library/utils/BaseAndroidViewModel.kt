package com.briledor.android.library.utils

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.r_2

open class BaseAndroidViewModel(application: Application) : AndroidViewModel(application),
    r_2 {
    /**
     * Returns the owning Application without each subclass having to call getApplication() with a
     * type argument.
     */
    val app: Application
        get() = this.getApplication<Application>()
}
