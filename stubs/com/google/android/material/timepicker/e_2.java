// Stands in for a Material fade-in AnimatorListener: keeps the view shown when its fade-in ends.
package com.google.android.material.timepicker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class e_2 extends AnimatorListenerAdapter {
    public final View view;

    public e_2(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.VISIBLE);
    }
}
