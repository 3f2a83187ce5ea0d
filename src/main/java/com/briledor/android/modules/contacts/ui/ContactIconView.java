package com.briledor.android.modules.contacts.ui;

import android.content.Context;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.briledor.android.contacts.R;

import request.ImageRequestBuilder;

import app.imageloader.ImageLoader;
import app.imageloader.Coil;

import app.ui.UiUtils;

import listutil.ListUtils;

import arrayutil.ArrayUtils;

import transform.CornerSpec;

/**
 * Une [View] affichant l'image d'un contact.
 */
public final class ContactIconView extends FrameLayout {
    public final TextView textView;
    public final ImageView imageView;

    public ContactIconView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The layout must be inflated into this frame before the two child views can be looked up.
        inflate(getContext(), R.layout.common_contact_icon_view, this);
        this.textView = findViewById(R.id.common_contact_icon_view_textview);
        this.imageView = findViewById(R.id.common_contact_icon_view_imageview);
    }

    /**
     * Lors d'une mesure, adapte la taille du texte dans la vue en fonction des
     * dimensions spécifiées. Tout ceci sans prendre en compte le padding...
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int w = View.MeasureSpec.getSize(widthMeasureSpec);

        // Taille de texte de 20 pour une largeur de référence de 140
        {
            int textSize = 20;
            // Integer math scales linearly from the 140 reference width: a width of 280 gives 40,
            // and any width under 7 gives 0. Padding is not subtracted.
            textSize = w * textSize / 140;
            textView.setTextSize(textSize);
        }
    }

    /**
     * Change la couleur de fond de la vue associée au texte.
     */
    @Override
    public void setBackgroundColor(int color) {
        // Tints the text view's background drawable, not this frame, so that view must have a
        // background.
        textView.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Rend visible la vue associée à l'image et change l'image affichée.
     */
    public final void setImageUri(Uri uri) {
        imageView.setBackground(null);

        Context context = imageView.getContext();
        ImageLoader imageLoader = Coil.imageLoader(context);
        ImageRequestBuilder builder = new ImageRequestBuilder(context);
        builder.data = uri;
        builder.target(imageView);
        // Corners are rounded with an 8 dp radius converted to pixels.
        builder.transformations = ListUtils.toImmutableList(ArrayUtils.toList(
                new CornerSpec[]{new CornerSpec(UiUtils.dpToPx(getContext(), 8))}));
        imageLoader.enqueue(builder.build());

        // Visibility switches as soon as the request is queued, before the image has loaded.
        textView.setVisibility(View.GONE);
        imageView.setVisibility(View.VISIBLE);
    }
}
