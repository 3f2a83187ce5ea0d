// Stands in for androidx.core's OnApplyWindowInsetsListener (f = onApplyWindowInsets).
package m0;

import android.view.View;

public interface m_2 {
    r1_2 f(View view, r1_2 insets);
}
