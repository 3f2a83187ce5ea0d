/*
 * Applies a stored visibility to a view once its animation ends, which lets a fade-out finish
 * before the view becomes INVISIBLE or GONE.
 */
package app.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class VisibilityAnimatorListener extends AnimatorListenerAdapter
{
	public final View view;
	public final int visibility;

	public VisibilityAnimatorListener(View view, int visibility)
	{
		this.view = view;
		this.visibility = visibility;
	}

	@Override
	public final void onAnimationEnd(Animator animation)
	{
		super.onAnimationEnd(animation);
		this.view.setVisibility(this.visibility);
	}
}
