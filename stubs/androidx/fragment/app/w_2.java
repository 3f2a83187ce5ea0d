// Stands in for androidx.fragment.app.Fragment under its obfuscated member names (z = getContext).
package androidx.fragment.app;

import android.content.Context;

public class w_2 extends Fragment {
    public Context z() {
        return getContext();
    }
}
