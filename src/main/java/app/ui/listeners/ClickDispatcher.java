/*
 * Routes clicks from many different views through one View.OnClickListener: the integer kind picks
 * a branch, and that branch casts target to the type it expects and works from that object's
 * fields and listeners. Kinds 0 to 13 have explicit cases, and every other value falls to the
 * default branch, which treats target as a PhotoDetailItemView. Most branches pass the click up a
 * chain of listeners and stop silently wherever a link is null. A kind paired with the wrong
 * target type fails with ClassCastException only when the click happens.
 */
package app.ui.listeners;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import app.text.StringExtensions;

import com.briledor.android.contacts.R;
import com.briledor.android.library.ui.ContactSearchBarView;
import com.briledor.android.library.components.toolbar.ToolbarItemView;
import com.briledor.android.library.ui.views.ErrorView;
import com.briledor.android.library.ui.views.LoadingErrorView;
import com.briledor.android.module.docktablet.DockFragment;
import com.briledor.android.module.docktablet.DockView;
import com.briledor.android.module.docktablet.actions.ActionDockItemView;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsFragmentViewModel;

import base.ControlsState;
import base.ControlsStateHolder;
import dock.RequestPermissionsEvent;

import kotlin.NoWhenBranchMatchedException;

import util.Objects2;

import app.contacts4.AndroidContact;
import app.contacts4.Address;
import app.contacts4.ContactItem;
import app.contacts4.Email;
import app.contacts4.Note;
import app.contacts4.Phone;

import textfield.ClearTextIconHandler;
import textfield.DropdownIconHandler;
import textfield.PasswordToggleHandler;

import app.functions.ValueConsumer;

import kotlin.jvm.internal.Intrinsics;

import app.contacts.ContactLauncher;
import app.contacts.details.ContactDetailsFragment;
import app.contacts.details.DetailsDialogClickListener;
import app.contacts.details.ShowInfoDialogAction;
import app.contacts.details.StartEditActivityAction;
import app.contacts.detail.AddFieldItem;
import app.contacts.detail.AddFieldType;
import app.contacts.detail.ContactDetailsView;
import app.contacts.detail.ContactFieldItem;
import app.contacts.detail.ContactDetailItem;
import app.contacts.detail.DetailItem;
import app.contacts.detail.PhotoDetailItemView;
import app.contacts.detail.PhotoItemListener;
import app.contacts2.FavoriteContactGridItemView;
import app.contacts2.FavoriteContactsLineView;
import app.contacts2.FavoriteContactsListener;
import app.contacts2.FavoriteGridListener;
import app.net.tls.ViewUtils;
import app.ui.UiUtils;

import app.dock.DockAction;
import dockactions.DockActionListener;

import popup.PopupDialog;

import ui.dialog.ThreeButtonDialog;

import items.ItemModel;

import toast.ToastUtils;

import toolbar.ToolbarItem;

/**
 * Dispatcher d'OnClickListener : kind choisit le traitement appliqué à target.
 */
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Branch selector fixed at construction; values 0 to 13 each have a case, and any other value,
     * negative ones included, runs the default branch.
     */
    public final int kind;
    /**
     * Object the selected branch casts and acts on; its runtime type must match that branch, e.g.
     * kind 7 needs a Context and kind 8 a PopupDialog, or onClick throws ClassCastException.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a wrong kind and target pairing only shows up on the first
     * click.
     */
    public ClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        // The clicked view argument is never read; every branch works only from target.
        switch (kind) {

            // 0 — ToolbarItemView : notifie le listener si item non-null
            case 0: {
                ToolbarItemView itemView = (ToolbarItemView) target;
                ToolbarClickListener listener = itemView.listener;
                // Both the listener and the item must be set; a click on a toolbar item view that
                // has no item yet is ignored.
                if (listener != null) {
                    ToolbarItem item = itemView.item;
                    if (item != null) {
                        listener.onToolbarItemClick(itemView, item);
                    }
                }
                break;
            }

            // 1 — FavoriteContactGridItemView : délègue au listener
            case 1: {
                FavoriteContactGridItemView gridItemView = (FavoriteContactGridItemView) target;
                if (gridItemView.androidContact != null) {
                    FavoriteGridListener gridListener = gridItemView.getListener();
                    if (gridListener != null) {
                        AndroidContact contact = gridItemView.androidContact;
                        Intrinsics.checkNotNull(contact);
                        // The grid listener must be a FavoriteContactsLineView, and the contact
                        // goes to that line view's own listener, so whoever listens to the whole
                        // line receives it; nothing happens if that listener is unset.
                        FavoriteContactsListener contactsListener = ((FavoriteContactsLineView) gridListener).getListener();
                        if (contactsListener != null) {
                            contactsListener.onFavoriteClicked(contact);
                        }
                    }
                }
                break;
            }

            // 2 — ContactSearchBarView : clear search ou create contact
            case 2: {
                ContactSearchBarView searchBarView = (ContactSearchBarView) target;
                // The search bar's listener is only tested, never called, so both actions stay
                // blocked until a listener is set.
                if (searchBarView.listener != null) {
                    // The same button has two meanings: with text present it clears the field and
                    // hides the keyboard; with an empty field it opens contact creation through
                    // ContactLauncher.createContact.
                    if (searchBarView.getSearchText().length() > 0) {
                        ((EditText) searchBarView.binding.q).setText("");
                        // The keyboard is hidden with the edit text's window token, after the text
                        // has already been cleared.
                        Context ctx = searchBarView.getContext();
                        View editText = (EditText) searchBarView.binding.q;
                        ((InputMethodManager) ctx.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(editText.getWindowToken(), 0);
                    } else {
                        Context ctx = searchBarView.getContext();
                        Intrinsics.checkNotNullExpressionValue(ctx, "getContext(...)");
                        ContactLauncher.createContact(ctx);
                    }
                }
                break;
            }

            case 3: {
                ((com.google.android.material.datepicker.n_2) target).k0();
                throw null;
            }

            // 4 — ErrorView : delegate to errorViewClickListener with errorId
            case 4: {
                ErrorView errorView = (ErrorView) target;
                ValueConsumer listener = errorView.errorViewClickListener;
                if (listener != null) {
                    // The view's errorId is passed along so one listener can tell which error was
                    // clicked.
                    listener.accept(errorView.errorId);
                }
                break;
            }

            // 5 — LoadingErrorView : delegate to buttonOnClickListener with null
            case 5: {
                ValueConsumer listener = ((LoadingErrorView) target).buttonOnClickListener;
                if (listener != null) {
                    // This view has no id to report, so its listener always receives null.
                    listener.accept(null);
                }
                break;
            }

            // 6 — ActionDockItemView : lance l'action dock
            case 6: {
                ActionDockItemView dockItemView = (ActionDockItemView) target;
                DockAction dockAction = dockItemView.dockAction;
                // Without a dock action there is no package to start, and the click is ignored.
                if (dockAction != null) {
                    String packageName = dockAction.packageName;
                    DockActionListener listener = dockItemView.listener;
                    if (listener != null) {
                        // The dock item's listener must be a DockView and that view's listener a
                        // DockFragment; the fragment supplies the Context used for logging and
                        // launching.
                        RequestPermissionsEvent fragment = ((DockView) listener).listener;
                        if (fragment != null) {
                            DockFragment dockFragment = (DockFragment) fragment;
                            ContactLauncher permHelper = UiUtils.permissionHelper;
                            Context ctx = dockFragment.getContext();
                            // Nothing is logged or launched when getContext() returns null.
                            if (ctx != null) {
                                // Two events are logged per click: start_app with the package
                                // name, then a per-package event; any package not listed in the
                                // switch below yields the pair start_app and n/a.
                                ViewUtils.logAnalyticsEvent(ctx, "start_app", packageName, 240);
                                String eventName;
                                switch (packageName) {
                                    case "com.briledor.android.contacts":
                                        eventName = "start_dock_contacts";
                                        break;
                                    case "com.briledor.android.gallery":
                                        eventName = "start_dock_photos";
                                        break;
                                    case "com.briledor.android.browser":
                                        eventName = "start_dock_browser";
                                        break;
                                    case "com.briledor.android.email":
                                        eventName = "start_dock_mails";
                                        break;
                                    case "com.briledor.android.tablet.launcher":
                                        eventName = "start_dock_launcher";
                                        break;
                                    default:
                                        eventName = "n/a";
                                        break;
                                }
                                ViewUtils.logAnalyticsEvent(ctx, eventName, packageName, 240);

                                // For the email action, the default handler of an empty mailto
                                // SENDTO intent is resolved, and that app is preferred over the
                                // dock's own email package.
                                if (packageName.equals("com.briledor.android.email")) {
                                    Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.parse("mailto:"));
                                    ResolveInfo resolveInfo = ctx.getPackageManager().resolveActivity(emailIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                    String pkg = null;
                                    if (resolveInfo != null) {
                                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                                        if (activityInfo != null) {
                                            pkg = activityInfo.packageName;
                                        }
                                    }
                                    // A resolved package named android or starting with
                                    // com.android.internal counts as no default, because such a
                                    // result is a system activity such as the chooser rather than
                                    // an app; the fallback then launches the dock's own email
                                    // package.
                                    if (pkg == null || pkg.equals("android") || StringExtensions.startsWith(pkg, "com.android.internal", false)) {
                                        pkg = null;
                                    }
                                    if (pkg != null) {
                                        ContactLauncher.launchPackage(ctx, pkg);
                                    } else {
                                        ContactLauncher.launchPackage(ctx, "com.briledor.android.email");
                                    }
                                } else if (packageName.equals("com.briledor.android.browser")) {
                                    // For the browser action, the default handler of an http VIEW
                                    // intent is resolved and filtered the same way as for email.
                                    Intent httpIntent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
                                    ResolveInfo resolveInfo = ctx.getPackageManager().resolveActivity(httpIntent, PackageManager.MATCH_DEFAULT_ONLY);
                                    String pkg = null;
                                    if (resolveInfo != null) {
                                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                                        if (activityInfo != null) {
                                            pkg = activityInfo.packageName;
                                        }
                                    }
                                    if (pkg == null || pkg.equals("android") || StringExtensions.startsWith(pkg, "com.android.internal", false)) {
                                        pkg = null;
                                    }
                                    // With no usable default, or when the default is the dock's
                                    // own browser, that browser is started through an explicit
                                    // MAIN intent limited to its package; any other default
                                    // browser is launched by package name.
                                    if (pkg == null || pkg.equals("com.briledor.android.browser")) {
                                        Intent browserIntent = new Intent();
                                        browserIntent.setPackage("com.briledor.android.browser");
                                        browserIntent.setAction("android.intent.action.MAIN");
                                        ContactLauncher.startActivityWithTransition(permHelper, ctx, browserIntent, 60);
                                    } else {
                                        ContactLauncher.launchPackage(ctx, pkg);
                                    }
                                } else {
                                    Intent launchIntent;
                                    ControlsStateHolder stateHolder = ControlsStateHolder.INSTANCE;
                                    ControlsState controlsState = ControlsStateHolder.state;
                                    // In ControlsState.ORANGE the package manager's launch intent
                                    // is used and the action's extras are merged into it; in every
                                    // other state a bare MAIN intent limited to the package is
                                    // built and the extras are not added.
                                    if (controlsState == ControlsState.ORANGE) {
                                        launchIntent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
                                        if (launchIntent != null) {
                                            Bundle actionParams = dockAction.extras;
                                            // Extras are merged only when both the launch intent
                                            // and the action's extras exist.
                                            if (actionParams != null) {
                                                launchIntent = launchIntent.putExtras(actionParams);
                                            }
                                        }
                                    } else {
                                        launchIntent = new Intent("android.intent.action.MAIN");
                                        launchIntent.setPackage(packageName);
                                    }
                                    // Fallback chain: if the intent does not start, the action
                                    // string is tried next, and success there shows a Deprecated
                                    // launch mode toast; if that fails too, an error toast appears
                                    // and the home screen is started.
                                    boolean started = ContactLauncher.startActivityWithTransition(permHelper, ctx, launchIntent, 28);
                                    if (!started) {
                                        boolean startedByAction = ContactLauncher.startActivityByAction(28, ctx, dockAction.action);
                                        if (startedByAction) {
                                            ToastUtils.show(dockFragment.getContext(), "Deprecated launch mode", null, 12);
                                        }
                                        if (!startedByAction) {
                                            UiUtils.showToast(ctx, null, R.string.dock_tablet_error_cannot_start_action, 10);
                                            Intent homeIntent = new Intent("android.intent.action.MAIN");
                                            homeIntent.addCategory("android.intent.category.HOME");
                                            // FLAG_ACTIVITY_NEW_TASK allows this start even when
                                            // ctx is not an activity Context.
                                            homeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            ContactLauncher.startActivityWithTransition(permHelper, ctx, homeIntent, 60);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }

            // 7 — ouvre les paramètres Ne pas déranger
            case 7: {
                // Here target is itself a Context, not a view; the settings screen is named by an
                // explicit component class, so this start depends on that activity existing in the
                // device's settings app.
                Context context = (Context) target;
                ContactLauncher permHelper = UiUtils.permissionHelper;
                Intent zenIntent = new Intent();
                zenIntent.setClassName("com.android.settings", "com.android.settings.Settings$ZenModeSettingsActivity");
                ContactLauncher.startActivityWithTransition(permHelper, context, zenIntent, 60);
                break;
            }

            // 8 — ferme la boîte de dialogue
            case 8: {
                ((PopupDialog) target).dismiss();
                break;
            }

            // 9 — vide le champ de texte puis rafraîchit l'icône
            case 9: {
                // Nothing happens when the handler has no EditText attached.
                ClearTextIconHandler handler = (ClearTextIconHandler) target;
                EditText editText = handler.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        // Editable.clear empties the text in place; a null Editable skips the
                        // clear, but the handler state is still refreshed.
                        text.clear();
                    }
                    // The refresh runs after the clear so the handler's state reflects the now
                    // empty field.
                    handler.refreshState();
                }
                break;
            }

            // 10 — simple delegation
            case 10: {
                ((DropdownIconHandler) target).onIconClick();
                break;
            }

            // 11 — bascule l'affichage du mot de passe en conservant la position du curseur
            case 11: {
                PasswordToggleHandler handler = (PasswordToggleHandler) target;
                TextView textView = handler.editText;
                if (textView != null) {
                    // The cursor end is read before the transformation changes, because setting a
                    // transformation method can move the cursor; getSelectionEnd returns -1 when
                    // there is no selection, and then nothing is restored.
                    int cursorPos = textView.getSelectionEnd();
                    TextView textView2 = handler.editText;
                    // If the text is currently masked by a PasswordTransformationMethod, masking
                    // is removed and the text shows in clear; any other transformation, including
                    // none, is replaced by password masking.
                    if (textView2 != null && (textView2.getTransformationMethod() instanceof PasswordTransformationMethod)) {
                        handler.editText.setTransformationMethod(null);
                    } else {
                        handler.editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }
                    if (cursorPos >= 0) {
                        handler.editText.setSelection(cursorPos);
                    }
                    handler.refreshState();
                }
                break;
            }

            // 12 — ContactDetailsFragment : gère le clic sur la photo du contact
            case 12: {
                ContactDetailsFragment fragment = (ContactDetailsFragment) target;
                // A loaded contact with no writable raw contact only gets a not-editable info
                // dialog; a null contact falls through to the photo handling below.
                AndroidContact androidContact = (AndroidContact) fragment.getViewModel().contact.getValue();
                if (androidContact != null && !androidContact.hasWritableRawContact()) {
                    fragment.handleEvent(new ShowInfoDialogAction(
                            R.string.contacts_app_details_dialog_contact_not_editable_title,
                            R.string.contacts_app_details_dialog_contact_not_editable_message));
                } else {
                    AndroidContact currentContact = (AndroidContact) fragment.getViewModel().contact.getValue();
                    // With no contact or no photo the view model handles the click directly; when
                    // a photo exists, a dialog with an edit-photo action and cancel is shown, its
                    // clicks handled by a DetailsDialogClickListener built with the fragment and
                    // 0.
                    if ((currentContact != null ? currentContact.photo : null) == null) {
                        fragment.getViewModel().onPhotoClick();
                    } else {
                        ContactLauncher.showBasicDialog(fragment.requireActivity(), null, null, null, null,
                                R.string.contacts_app_details_dialog_edit_photo_action_edit_photo,
                                R.string.common_cancel,
                                new DetailsDialogClickListener(fragment, 0),
                                93630);
                    }
                }
                break;
            }

            // 13 — ContactDetailsView : add-field OU launch-contact-field selon le child
            case 13: {
                ContactDetailsView detailsView = (ContactDetailsView) target;
                DetailItem detailItem = (DetailItem) detailsView.getModel();
                // The row's child type decides the action: an AddFieldItem starts adding a field,
                // a ContactFieldItem acts on the stored value, and any other child or a null model
                // does nothing.
                if ((detailItem != null ? detailItem.child : null) instanceof AddFieldItem) {
                    ContactDetailsFragment fragment = (ContactDetailsFragment) detailsView.getListener();
                    if (fragment != null) {
                        ItemModel itemModel = detailsView.getModel();
                        Intrinsics.checkNotNull(itemModel);
                        DetailItem item = (DetailItem) itemModel;
                        ContactDetailItem childItem = item.child;
                        ContactDetailsFragmentViewModel viewModel = fragment.getViewModel();
                        MutableLiveData messages = viewModel.messages;
                        MutableLiveData contact = viewModel.contact;
                        AndroidContact androidContact = (AndroidContact) contact.getValue();
                        // A contact that exists but has no writable raw contact cannot gain
                        // fields, so only the not-editable dialog is shown.
                        if (androidContact != null && !androidContact.hasWritableRawContact()) {
                            viewModel.showNotEditableDialog();
                        } else {
                            // Before the contact exists, only the Names field may be added; any
                            // other field type posts an info dialog and returns from onClick at
                            // once.
                            if (contact.getValue() == null) {
                                // contact not yet created — only names field allowed
                                AddFieldItem fieldItem = (childItem instanceof AddFieldItem) ? (AddFieldItem) childItem : null;
                                Intrinsics.checkNotNull(fieldItem);
                                if (fieldItem.type != AddFieldType.Names) {
                                    UiUtils.launchInScope(messages, new ShowInfoDialogAction(
                                            R.string.contacts_app_details_dialog_cannot_set_photo_title,
                                            R.string.contacts_app_details_dialog_cannot_set_photo_message));
                                    return;
                                }
                            }
                            AddFieldItem fieldItem = (childItem instanceof AddFieldItem) ? (AddFieldItem) childItem : null;
                            if (fieldItem != null) {
                                AddFieldType type = fieldItem.type;
                                Application app = viewModel.getApp();
                                int labelRes = type.labelRes;
                                Integer hintRes = type.hintRes;
                                // The edit title comes from the field type's label resource and
                                // the hint from its optional hint resource; a type without hintRes
                                // gets a null hint.
                                String message = Objects2.getString(app, labelRes, new Object[]{new Object[0]});
                                String hint = hintRes != null
                                        ? Objects2.getString(viewModel.getApp(), hintRes.intValue(), new Object[]{new Object[0]})
                                        : null;
                                // The row being edited is stored on the view model before the edit
                                // action is posted.
                                viewModel.editingItem = item;
                                // Names starts with empty text; every other type passes null as
                                // its initial text.
                                String text = type == AddFieldType.Names ? "" : null;
                                int inputType;
                                // The input type follows the enum's declaration order, so
                                // reordering AddFieldType changes this mapping, and any ordinal
                                // above 4 throws NoWhenBranchMatchedException.
                                switch (type.ordinal()) {
                                    case 0: inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME; break;
                                    case 1: inputType = InputType.TYPE_CLASS_PHONE; break;
                                    case 2: inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS; break;
                                    case 3: inputType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE; break;
                                    case 4: inputType = InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS; break;
                                    default: throw new NoWhenBranchMatchedException();
                                }
                                int noSuggestions = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | inputType;
                                // Suggestions are always disabled, and sentence capitalisation is
                                // added for every type except Email: a Names field gets its input
                                // type | NO_SUGGESTIONS | CAP_SENTENCES, while an Email field gets
                                // only its input type | NO_SUGGESTIONS.
                                int flags = (type != AddFieldType.Email) ? (noSuggestions | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES) : noSuggestions;
                                // The edit request is posted to the view model's messages LiveData
                                // rather than started here.
                                UiUtils.launchInScope(messages, new StartEditActivityAction(message, "", hint, text, flags, 127, false));
                            }
                        }
                    }
                } else {
                    DetailItem item2 = (DetailItem) detailsView.getModel();
                    if ((item2 != null ? item2.child : null) instanceof ContactFieldItem) {
                        ContactDetailsFragment fragment = (ContactDetailsFragment) detailsView.getListener();
                        if (fragment != null) {
                            ItemModel itemModel = detailsView.getModel();
                            Intrinsics.checkNotNull(itemModel);
                            DetailItem item = (DetailItem) itemModel;
                            ContactLauncher permHelper = UiUtils.permissionHelper;
                            Context ctx = fragment.getContext();
                            // When the fragment has no Context, as happens once it is detached,
                            // the click does nothing.
                            if (ctx != null) {
                                ContactDetailItem child = item.child;
                                ContactItem contactItem = (child instanceof ContactFieldItem) ? ((ContactFieldItem) child).contact : null;
                                if (contactItem instanceof Email) {
                                    String addr = ((Email) contactItem).address;
                                    // Uri.fromParts puts the address in the scheme-specific part,
                                    // so it is encoded as given rather than parsed.
                                    Intent emailIntent = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", addr, null));
                                    ContactLauncher.startActivityWithTransition(permHelper, ctx, emailIntent, 60);
                                } else if (contactItem instanceof Phone) {
                                    ContactLauncher.dial(ctx, ((Phone) contactItem).number);
                                } else if (contactItem instanceof Address) {
                                    // The formatted address is encoded into the maps query
                                    // string.
                                    String mapsUri = "http://maps.google.com/maps?q=".concat(Uri.encode(((Address) contactItem).formatted));
                                    // For example, a formatted address of 1 Main St ends the URL
                                    // with q=1%20Main%20St.
                                    Intent mapsIntent = new Intent("android.intent.action.VIEW", Uri.parse(mapsUri));
                                    ContactLauncher.startActivityWithTransition(permHelper, ctx, mapsIntent, 60);
                                } else if (contactItem instanceof Note) {
                                    String noteText = ((Note) contactItem).text;
                                    ClipboardManager clipboard = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                                    // Any existing primary clip is cleared first, then the note
                                    // text is set as a plain-text clip labelled with the app's
                                    // package name, and a toast confirms the copy; a contact item
                                    // of any other type does nothing.
                                    if (clipboard.hasPrimaryClip()) {
                                        clipboard.clearPrimaryClip();
                                    }
                                    clipboard.setPrimaryClip(ClipData.newPlainText(ctx.getPackageName(), noteText));
                                    UiUtils.showToast(ctx, ctx.getString(R.string.contacts_app_copied), null, 12);
                                }
                            }
                        }
                    }
                }
                break;
            }

            // 14 — PhotoDetailItemView : déclenche edit si photoItem non-null
            default: {
                // Covers kind 14 and every other unmatched value; the photo view's listener must
                // be a ContactDetailsView, whose fragment's edit-photo view receives the click.
                PhotoDetailItemView photoView = (PhotoDetailItemView) target;
                if (photoView.photoItem != null) {
                    PhotoItemListener listener = photoView.listener;
                    if (listener != null) {
                        ContactDetailsFragment fragment = (ContactDetailsFragment) ((ContactDetailsView) listener).getListener();
                        if (fragment != null) {
                            View editPhotoView = fragment.getEditPhotoView();
                            if (editPhotoView != null) {
                                // callOnClick runs the edit-photo view's own click listener
                                // directly, so tapping the photo row acts like tapping that view;
                                // nothing happens if the view is absent.
                                editPhotoView.callOnClick();
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
