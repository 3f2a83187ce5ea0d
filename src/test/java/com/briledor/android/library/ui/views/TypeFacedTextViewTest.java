/*
 * Tests two UI helpers under Robolectric: a text view whose typeface attribute loads a font file
 * from assets, and a scroll view with a height cap next to a helper that fades views in and out.
 * Both tests share one activity, which JUnit builds fresh for each test through the field
 * initializer. The fade checks need the views attached to that activity's content view and the
 * main looper advanced before the final state can be read.
 */
package com.briledor.android.library.ui.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import app.ui.UiUtils;
import com.briledor.android.contacts.R;
import com.briledor.android.library.ui.dialog.ScrollViewMaxHeight;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TypeFacedTextViewTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void typefaceComesFromTheFontNamedInAssets() {
        TypeFacedTextView view = new TypeFacedTextView(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.typeface, "DejaVuSansMono.ttf").build());
        Paint paint = view.getPaint();
        // A monospaced font gives four narrow letters the same width as four wide ones, to within
        // 0.01. The default view below must give different widths, which shows the attribute
        // really replaced the paint's typeface.
        assertEquals(paint.measureText("iiii"), paint.measureText("MMMM"), 0.01f);
        Paint plain = new TypeFacedTextView(activity, null).getPaint();
        assertNotEquals(plain.measureText("iiii"), plain.measureText("MMMM"), 0.01f);
    }

    @Test
    public void viewsCapAndFade() {
        ScrollViewMaxHeight scroll = new ScrollViewMaxHeight(activity, null);
        scroll.setLayoutParams(new ViewGroup.LayoutParams(-1, -2));
        View content = new View(activity);
        content.setMinimumHeight(1000);
        scroll.addView(content);
        scroll.setMaxHeight(100);
        // The content asks for 1000 px and the parent offers exactly 300, yet the measured height
        // is 100. The max height therefore wins over both, and the next assertion shows it is also
        // written into the layout params height.
        scroll.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(100, scroll.getMeasuredHeight());
        assertEquals(100, scroll.getLayoutParams().height);

        FrameLayout root = new FrameLayout(activity);
        View shown = new View(activity);
        View hidden = new View(activity);
        hidden.setVisibility(View.GONE);
        hidden.setAlpha(0f);
        root.addView(shown);
        root.addView(hidden);
        // Attaching the views to the activity's content lets the visibility animations run on the
        // main looper.
        activity.setContentView(root);
        UiUtils.animateVisibility(View.GONE, shown);
        UiUtils.animateVisibility(View.VISIBLE, hidden);
        // Straight after the calls, both views read VISIBLE: the one fading out keeps its
        // visibility until its fade ends, and the GONE one is made visible before it fades in.
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals(View.VISIBLE, hidden.getVisibility());
        // Only after 400 ms of main-looper time does the fading-out view turn GONE with alpha 0
        // and the other reach alpha 1.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, shown.getVisibility());
        assertEquals(0f, shown.getAlpha(), 0);
        assertEquals(1f, hidden.getAlpha(), 0);
    }
}
