// Stands in for androidx.core's ViewCompat insets listener call; hands on to androidx.core.
package compat;

import android.view.View;

import androidx.core.view.ViewCompat;

import m0.m_2;
import m0.r1_2;

public final class WindowInsetsListeners {
    public static void setOnApplyWindowInsetsListener(View view, m_2 listener) {
        ViewCompat.setOnApplyWindowInsetsListener(view, (v, insets) -> listener.f(v, new r1_2(insets)).insets);
    }
}
