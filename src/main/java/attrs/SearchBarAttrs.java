package attrs;

import com.briledor.android.contacts.R;

/**
 * The attribute arrays of the library views, as aapt generates them in R.styleable.
 */
public final class SearchBarAttrs {
    public static final int[] searchBarAttrs = R.styleable.ContactSearchBarView;
    public static final int[] iconButtonAttrs = R.styleable.IconButton;
    public static final int[] typeFacedTextView = R.styleable.TypeFacedTextView;
}
