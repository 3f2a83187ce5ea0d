/*
 * Row that shows the favorites as a grid of FavoriteContactGridItemView cells in a RecyclerView,
 * with an ErrorView as the empty state. It is the FavoriteGridListener for its cells, which read
 * the heart flag through this row's FavoriteContactsListener. bind hides everything when the
 * filter is not visible and shows only the error view for an empty list. Otherwise it sizes the
 * grid, diffs the list into the adapter and attaches the recycler on first use.
 */
package app.contacts2;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.briledor.android.contacts.R;
import com.briledor.android.library.ui.views.ErrorView;

import java.util.List;

import app.favorites.ContactsFilter;

import app.holders.SingleViewHolder;

import items.ItemModel;

import app.recycler.BaseAdapter;
import app.recycler.BaseView;
import app.recycler.ItemListener;
import app.recycler.ZeroSizeView;

import app.net.tls.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

import x.d_2;

public final class FavoriteContactsLineView extends BaseView implements FavoriteGridListener {
    public final SingleViewHolder binding;
    public final BaseAdapter adapter;
    public FavoriteContactsListener listener;
    public final RecyclerView recyclerView;

    public FavoriteContactsLineView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.contacts_module_view_favorite_contacts_line_item, this);
        int missingId = R.id.errorLineFavoriteContactsItemTextView;
        ErrorView errorView = (ErrorView) ViewUtils.findViewByIdRecursive(this, R.id.errorLineFavoriteContactsItemTextView);
        if (errorView != null) {
            // Only the error view is looked up; the grid is built in code below rather than
            // inflated.
            this.binding = new SingleViewHolder(24, errorView);
            setBackgroundColor(context.getColor(R.color.veryLittleGrey));
            // Extra left padding, equal to the scroll bar width, applies only when the host
            // package name equals this literal.
            if (Intrinsics.areEqual(context.getPackageName(), "com.briledor.android.launcher")) {
                setPadding(context.getResources().getDimensionPixelSize(R.dimen.lib_briledor_scroll_bar_width), 0, 0, 0);
            }
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            ErrorView.updateView$default(errorView, 0, null, null, false, 28);
            // This view is passed to the adapter along with the cell and zero-size view classes.
            this.adapter = new BaseAdapter(FavoriteContactGridItemView.class, ZeroSizeView.class, this, null, 48);
            // The recycler is created here but not yet added to the layout. bind adds it the first
            // time a non-empty list arrives.
            RecyclerView recyclerView = new RecyclerView(context, null);
            recyclerView.setAdapter(this.adapter);
            // The grid starts with one column. bind resets the span count before showing any
            // items.
            recyclerView.setLayoutManager(new GridLayoutManager(context, 1));
            recyclerView.setNestedScrollingEnabled(false);
            this.recyclerView = recyclerView;
            return;
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final FavoriteContactsListener getListener() {
        return this.listener;
    }

    public final void setListener(FavoriteContactsListener favoriteContactsListener) {
        this.listener = favoriteContactsListener;
    }

    @Override // app.recycler.BaseView
    public void setListener(ItemListener itemListener) {
        setListener((FavoriteContactsListener) itemListener);
    }

    @Override // app.recycler.BaseView
    public final void bind(ItemModel itemModel) {
        ContactsFilter contactsFilter = (ContactsFilter) itemModel;
        List list = contactsFilter.contacts;
        boolean visible = contactsFilter.visible;
        SingleViewHolder holder = this.binding;
        // For a hidden filter, the row, grid and error view all go GONE, so the row takes no
        // space.
        if (!visible) {
            ((ErrorView) holder.view).setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
            setVisibility(View.GONE);
            return;
        }
        ((ErrorView) holder.view).setVisibility(View.VISIBLE);
        this.recyclerView.setVisibility(View.VISIBLE);
        setVisibility(View.VISIBLE);
        // An empty list shows only the error view. The adapter contents and span count are left as
        // they were.
        if (list.isEmpty()) {
            this.recyclerView.setVisibility(View.GONE);
            ((ErrorView) holder.view).setVisibility(View.VISIBLE);
            return;
        }
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        GridLayoutManager gridLayoutManager = layoutManager instanceof GridLayoutManager ? (GridLayoutManager) layoutManager : null;
        if (gridLayoutManager != null) {
            // isPhone stays true when there is no context, which gives 3 columns.
            boolean isPhone = true;
            if (getContext() != null) {
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                isPhone = !context.getResources().getBoolean(R.bool.isTablet);
            }
            // Phones use 3 columns, and tablets use 6 in landscape or 4 otherwise. The span is
            // capped at the list size, so 2 favorites on a landscape tablet give 2 columns and 8
            // give 6.
            int columns = 3;
            if (!isPhone) {
                Context context2 = getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
                int orientation = context2.getResources().getConfiguration().orientation;
                int landscape = 1;
                if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
                    landscape = 0;
                }
                columns = landscape != 0 ? 6 : 4;
            }
            gridLayoutManager.setSpanCount(list.size() < columns ? list.size() : columns);
        }
        // The list reaches the adapter before the recycler is attached or made visible.
        BaseAdapter.calculateDiff(this.adapter, list, null, true, 6);
        // The recycler is attached only once. Later binds find it already has a parent and reuse
        // it.
        if (recyclerView.getParent() == null) {
            d_2 layoutParams = new d_2(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.h = 0;
            layoutParams.s = 0;
            layoutParams.u = 0;
            layoutParams.k = 0;
            addView(recyclerView, layoutParams);
        }
        // A non-empty list shows the grid and hides the error view.
        this.recyclerView.setVisibility(View.VISIBLE);
        ((ErrorView) holder.view).setVisibility(View.GONE);
    }
}
