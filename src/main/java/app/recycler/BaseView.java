/*
 * An abstract ConstraintLayout base for list item views. It holds a public listener and model with
 * plain accessors, and each subclass supplies bind; subclasses here override the listener
 * accessors.
 */
package app.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import items.ItemModel;

/**
 * Basic view item
 */
public abstract class BaseView extends ConstraintLayout {

    public ItemListener listener;
    public ItemModel model;

    public ItemListener getListener() {
        return listener;
    }

    public ItemModel getModel() {
        return model;
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public void setModel(ItemModel model) {
        this.model = model;
    }

    /**
     * Within this class, setModel does not call bind and bind does not store the model, so callers
     * needing both must do both.
     */
    public abstract void bind(ItemModel model);

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
