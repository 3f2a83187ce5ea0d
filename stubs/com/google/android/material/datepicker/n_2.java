// Stands in for a Material date-picker member under its obfuscated names (k0 never returns normally).
package com.google.android.material.datepicker;

public class n_2 {
    public void k0() {
        throw new IllegalStateException();
    }
}
