/*
 * Holds eight views of the normal contact details layout as final fields, each set once by the
 * constructor; the class has no logic and no other state.
 */
package app.bindings;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the normal contact details layout that the fragment reads.
 */
public final class ContactDetailsNormalBinding {
    public final CardView cancelCard;
    public final LinearLayout creationButtons;
    public final CardView returnCard;
    public final FrameLayout returnContainer;
    public final CardView saveCard;
    public final RecyclerView recyclerView;
    public final ImageView editPhotoView;
    public final ImageView photoView;

    /**
     * Arguments go to the fields in the same order. The cancel, return and save cards share one
     * type, so passing two of them in swapped order still compiles and binds the wrong views.
     */
    public ContactDetailsNormalBinding(CardView cancelCard, LinearLayout creationButtons, CardView returnCard, FrameLayout returnContainer, CardView saveCard, RecyclerView recyclerView, ImageView editPhotoView, ImageView photoView) {
        this.cancelCard = cancelCard;
        this.creationButtons = creationButtons;
        this.returnCard = returnCard;
        this.returnContainer = returnContainer;
        this.saveCard = saveCard;
        this.recyclerView = recyclerView;
        this.editPhotoView = editPhotoView;
        this.photoView = photoView;
    }
}
