/*
 * One recycled row of the contact details list. Each row hosts a single child view chosen by the
 * type of the DetailItem's child. The choices are an add-field row, a field row, a photo row or an
 * account picker. bind rebuilds the child when the model changes and otherwise updates the kept
 * child in place. The view also acts as listener for its child views. Field edits go to the
 * fragment's updateDetails, SMS and dial requests go through ContactLauncher, and account actions
 * launch a VIEW intent. Call actions first need the CALL_PHONE permission.
 */
package app.contacts.detail;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Spinner;

import app.contacts.adapters.AccountsAdapter;
import app.contacts.details.ContactDetailsFragment;
import app.contacts.details.StartAskPermissionsAction;
import app.contacts4.AccountAction;
import app.contacts4.ContactActionType;
import app.contacts4.Phone;
import contacts.mobileactions.AccountActionsView;
import contacts.mobileactions.MobileActionsItemView;
import app.holders.ValueHolder;
import e.HostActivity;
import items.ItemModel;
import app.contacts.ContactLauncher;
import app.net.tls.ViewUtils;
import androidx.core.content.ContextCompat;
import app.recycler.BaseView;
import app.ui.UiUtils;
import app.ui.listeners.ClickDispatcher;
import app.bindings.IconLabelBinding;
import com.briledor.android.contacts.R;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public class ContactDetailsView extends BaseView implements FieldClickListener, PhotoItemListener, DetailItemListener {
    /**
     * Kept so that binding an unchanged add-field item updates this view instead of rebuilding it.
     */
    public AddFieldView addFieldView;
    /**
     * Holds the view for any ContactFieldItem, not only phone numbers.
     */
    public DetailItemView phoneView;
    /**
     * Kept so that the photo branch of bind can compare the shown photo item with the new one.
     */
    public PhotoDetailItemView photoView;

    public static final int defaultState = 0;

    public ContactDetailsView(Context context) {
        super(context, null, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Gives the whole row a selectable background and the default padding before any child is
        // added.
        setBackground(context.getDrawable(R.drawable.selectable_item_background));
        int dimensionPixelSize = context.getResources().getDimensionPixelSize(R.dimen.default_padding_x1);
        ViewUtils.setPaddingOrKeep(this, dimensionPixelSize, dimensionPixelSize, null, dimensionPixelSize, 4);
        setLayoutParams(ViewUtils.createMatchWidthParams(this));
        setOnClickListener(new ClickDispatcher(13, this));
    }

    @Override
    public final void bind(ItemModel t) {
        DetailItem detailItem = (DetailItem) t;
        ContactDetailItem childItem = detailItem.child;
        // The previous model is read before setModel replaces it, so the two can be compared
        // below.
        ItemModel model = getModel();
        setModel(detailItem);
        // A new item rebuilds the child view, the same item only refreshes it
        if (getChildCount() == 0 || !Intrinsics.areEqual(model, detailItem)) {
            // Rebuilding drops the old child; the field of the old child type keeps pointing at
            // the removed view.
            removeAllViews();
            if (childItem instanceof AddFieldItem) {
                // Padding is set again because a recycled row may come from a photo or account
                // row, which set it to zero.
                int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.default_padding_x1);
                ViewUtils.setPaddingOrKeep(this, dimensionPixelSize, dimensionPixelSize, null, dimensionPixelSize, 4);
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                AddFieldView addFieldView = new AddFieldView(context);
                ItemModel model2 = getModel();
                Intrinsics.checkNotNull(model2);
                // Reads the child back from the model just set, which is the same object as
                // childItem.
                AddFieldItem child = (AddFieldItem) ((DetailItem) model2).child;
                IconLabelBinding iconLabelBinding = addFieldView.binding;
                iconLabelBinding.labelView.setText(child.type.labelRes);
                iconLabelBinding.iconView.setImageResource(child.type.iconRes);
                this.addFieldView = addFieldView;
                // Stored in addFieldView before it is added, so the in-place update path can find
                // it on later binds.
                addView(this.addFieldView, ViewUtils.createMatchWidthParamsCopy(this.addFieldView));
            } else if (childItem instanceof ContactFieldItem) {
                int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.default_padding_x1);
                ViewUtils.setPaddingOrKeep(this, dimensionPixelSize, dimensionPixelSize, null, dimensionPixelSize, 4);
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                DetailItemView detailItemView = new DetailItemView(context, null, 0);
                ItemModel model3 = getModel();
                Intrinsics.checkNotNull(model3);
                detailItemView.bindDetailItem((ContactFieldItem) ((DetailItem) model3).child);
                detailItemView.setListener(this);
                this.phoneView = detailItemView;
                addView(detailItemView, ViewUtils.createMatchWidthParamsCopy(this.phoneView));
            } else if (childItem instanceof PhotoContactItem) {
                // Photo and account rows run edge to edge, so padding is zero.
                setPadding(0, 0, 0, 0);
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                PhotoDetailItemView photoDetailItemView = new PhotoDetailItemView(context);
                ItemModel model4 = getModel();
                Intrinsics.checkNotNull(model4);
                photoDetailItemView.bindPhotoItem((PhotoContactItem) ((DetailItem) model4).child);
                photoDetailItemView.setListener(this);
                this.photoView = photoDetailItemView;
                addView(photoDetailItemView, ViewUtils.createMatchWidthParamsCopy(this.photoView));
            } else if (childItem instanceof AccountsContactItem) {
                setPadding(0, 0, 0, 0);
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                AccountContactItemView accountContactItemView = new AccountContactItemView(context);
                ItemModel model5 = getModel();
                Intrinsics.checkNotNull(model5);
                AccountsContactItem accountsContactItem = (AccountsContactItem) ((DetailItem) model5).child;
                // accounts is set before the adapter, so positions reported by the spinner can be
                // resolved against it.
                accountContactItemView.accounts = accountsContactItem.contactAccounts;
                ValueHolder valueHolder = accountContactItemView.binding;
                ((Spinner) valueHolder.value).setAdapter(new AccountsAdapter(accountContactItemView.accounts));
                // The selection index is the selected account's position in the list; with
                // accounts A, B, C and B selected it is 1, and an account not in the list gives
                // -1.
                int indexOf = accountContactItemView.accounts.indexOf(accountsContactItem.selectedAccount);
                ((Spinner) valueHolder.value).setSelection(indexOf);
                // This view becomes the picker's listener, which lets the picker reach the
                // fragment on a selection.
                accountContactItemView.setListener(this);
                addView(accountContactItemView, ViewUtils.createMatchWidthParamsCopy(accountContactItemView));
            }
        } else if (childItem instanceof AddFieldItem) {
            AddFieldView addFieldView2 = this.addFieldView;
            if (addFieldView2 != null) {
                AddFieldItem item = (AddFieldItem) childItem;
                IconLabelBinding iconLabelBinding = addFieldView2.binding;
                iconLabelBinding.labelView.setText(item.type.labelRes);
                iconLabelBinding.iconView.setImageResource(item.type.iconRes);
            }
        } else if (childItem instanceof ContactFieldItem) {
            DetailItemView detailItemView = this.phoneView;
            if (detailItemView != null) {
                detailItemView.bindDetailItem((ContactFieldItem) childItem);
            }
        } else if (childItem instanceof PhotoContactItem) {
            PhotoDetailItemView photoDetailItemView = this.photoView;
            // Assumes the photo view exists, as it does when the previous bind built a photo
            // child.
            Intrinsics.checkNotNull(photoDetailItemView);
            if (photoDetailItemView.getPhotoContactItem() != null) {
                PhotoDetailItemView photoDetailItemView2 = this.photoView;
                Intrinsics.checkNotNull(photoDetailItemView2);
                ItemModel photoContactItem = photoDetailItemView2.getPhotoContactItem();
                Intrinsics.checkNotNull(photoContactItem);
                // When the shown photo item does not overlap the new one, nothing is rebound; it
                // is also skipped when the two are the same item.
                if (!photoContactItem.overlaps(childItem)) {
                    return;
                }
                PhotoDetailItemView photoDetailItemView3 = this.photoView;
                Intrinsics.checkNotNull(photoDetailItemView3);
                PhotoContactItem photoContactItem2 = photoDetailItemView3.getPhotoContactItem();
                Intrinsics.checkNotNull(photoContactItem2);
                if (photoContactItem2.isSameItem(childItem)) {
                    return;
                }
            }
            // Reached only when there is no shown photo item yet, or it overlaps the new one but
            // differs from it.
            PhotoDetailItemView photoDetailItemView4 = this.photoView;
            if (photoDetailItemView4 != null) {
                photoDetailItemView4.bindPhotoItem((PhotoContactItem) childItem);
            }
        }
    }

    /**
     * Ignores both arguments and sends the whole bound DetailItem to the fragment; it fails if
     * called before any bind.
     */
    public final void notifyFieldEdit(DetailItemView detailItemView, ContactFieldItem contactFieldItem) {
        ContactDetailsFragment contactDetailsFragment = (ContactDetailsFragment) getListener();
        if (contactDetailsFragment != null) {
            ItemModel model = getModel();
            Intrinsics.checkNotNull(model);
            contactDetailsFragment.updateDetails((DetailItem) model);
        }
    }

    @Override
    public final void onSendSms(MobileActionsItemView mobileActionsItemView, Phone phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        ContactDetailsFragment contactDetailsFragment = (ContactDetailsFragment) getListener();
        if (contactDetailsFragment != null) {
            ContactLauncher contactLauncher = UiUtils.permissionHelper;
            HostActivity requireHostActivity = contactDetailsFragment.requireHostActivity();
            // Opens an sms: URI built from the phone number, started from the host activity.
            ContactLauncher.startActivityWithTransition(contactLauncher, requireHostActivity, new Intent("android.intent.action.VIEW", Uri.parse("sms:".concat(phone.number))), 60);
        }
    }

    @Override
    public final void onActionClick(AccountActionsView accountActionsView, AccountAction accountAction) {
        ContactDetailsFragment contactDetailsFragment = (ContactDetailsFragment) getListener();
        if (contactDetailsFragment != null) {
            ContactDetailsFragmentViewModel viewModel = contactDetailsFragment.getViewModel();
            // Only audio and video calls check the permission; every other action type launches
            // the intent directly.
            if (accountAction.type == ContactActionType.AUDIO_CALL || accountAction.type == ContactActionType.VIDEO_CALL) {
                // Calls need the CALL_PHONE permission, ask for it when missing
                Application app = viewModel.getApp();
                String[] permissions = {"android.permission.CALL_PHONE"};
                boolean granted = true;
                String[] requested = Arrays.copyOf(permissions, 1);
                Intrinsics.checkNotNullParameter(requested, "permissions");
                // Any permission that is not granted makes granted false, so all of them must be
                // held.
                for (String permission : requested) {
                    Intrinsics.checkNotNullParameter(permission, "permission");
                    if (ContextCompat.checkSelfPermission(app, permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                    }
                }
                if (!granted) {
                    // Asks the view model to request the permission and returns without launching,
                    // so the call does not start on this click.
                    UiUtils.launchInScope(viewModel.messages, new StartAskPermissionsAction(461, ViewUtils.singletonList2("android.permission.CALL_PHONE")));
                    return;
                }
            }
            // The action's data URI and MIME type choose the app that handles it; the intent is
            // started from the application context.
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setDataAndType(accountAction.data, accountAction.mimeType);
            ContactLauncher.startActivityWithTransition(UiUtils.permissionHelper, viewModel.getApp(), intent, 28);
        }
    }

    @Override
    public final void onFieldEdit(View view, ContactFieldItem contactFieldItem) {
        // Does the same as notifyFieldEdit: the fragment gets the whole bound item, not the view
        // or field passed in.
        ContactDetailsFragment contactDetailsFragment = (ContactDetailsFragment) getListener();
        if (contactDetailsFragment != null) {
            ItemModel model = getModel();
            Intrinsics.checkNotNull(model);
            contactDetailsFragment.updateDetails((DetailItem) model);
        }
    }

    @Override
    public final void onCallPhone(MobileActionsItemView mobileActionsItemView, Phone phone) {
        Intrinsics.checkNotNullParameter(phone, "phone");
        ContactDetailsFragment contactDetailsFragment = (ContactDetailsFragment) getListener();
        if (contactDetailsFragment != null) {
            // Dials from the host activity; this path has no permission check of its own.
            ContactLauncher.dial(contactDetailsFragment.requireHostActivity(), phone.number);
        }
    }

    @Override
    public final void onEdit(PhotoDetailItemView photoDetailItemView) {
        // Fires a ClickDispatcher built for the photo view at once, as if that view had been
        // clicked.
        new ClickDispatcher(14, photoDetailItemView).onClick(photoDetailItemView);
    }
}
