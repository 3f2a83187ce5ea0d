/*
 * Resolves a mailto: or tel: URI from the launching intent to matching contacts. onCreate binds
 * the views, shows a loading state and stores the address in email or phone by scheme. It then
 * starts a background lookup whose callback gets this activity and a mode of 0 for email or 1 for
 * phone. Tapping a result finishes this screen and opens that contact. The dialog's positive
 * button finishes and launches an insert-contact intent in this app's package, carrying the stored
 * email or phone. The view configuration registered in onCreate is removed again in onDestroy.
 */
package com.briledor.android.contacts.utils;

import toast.ToastUtils;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.activity.result.c_2;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.emoji2.text.w_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.ContactLauncher;
import app.contacts.showorcreate.ContactLookupCallback;
import app.contacts2.ContactLineItemView;
import app.contacts2.ContactLineListener;
import app.contacts3.ContactsRepository;
import app.contacts4.AndroidContact;
import app.net.tls.ViewUtils;
import app.recycler.BaseAdapter;
import app.recycler.ZeroSizeView;
import app.ui.UiUtils;
import app.ui.listeners.ClickDispatcher;
import app.ui.listeners.ToolbarClickListener;
import toolbar.ToolbarItem;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.components.toolbar.ToolbarItemView;
import com.briledor.android.library.ui.views.LoadingErrorView;

import contacts.operations.ContactsLookupCallable;

import loadingerror.LoadingErrorMode;

import base.BaseActivity;

import viewconfig.ViewConfig;
import viewconfig.ViewConfigRegistry;

import kotlin.jvm.internal.Intrinsics;

public final class ShowOrCreateContactActivity extends BaseActivity implements DialogInterface.OnClickListener, ToolbarClickListener, ContactLineListener {
    public static final int DEFAULT_VALUE;
    /**
     * Set in onCreate only after all three required views are found; every later read checks it
     * for null and throws an uninitialized-property exception instead of continuing.
     */
    public c_2 binding;
    /**
     * At most one of email and phone is set, chosen by the URI scheme in onCreate; onClick copies
     * whichever is non-null into the insert intent.
     */
    public String email;
    public String phone;
    /**
     * Rows are ContactLineItemView instances with this activity as their listener, so row clicks
     * arrive in onItemClicked.
     */
    public final BaseAdapter adapter = new BaseAdapter(ContactLineItemView.class, ZeroSizeView.class, this, null, 48);
    public final ContactsRepository taskRunner = new ContactsRepository();

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * A contact with a null contactId is ignored and the screen stays open; otherwise this
     * activity finishes before the details screen is launched.
     */
    public final void openContact(AndroidContact contact) {
        if (contact.contactId != null) {
            finish();
            ContactLauncher.openContactDetailsOptional(this, contact.contactId, false, 60);
        }
    }

    @Override
    public final boolean isHeartEnabled() {
        // Always false; the paired onHeartClicked only checks its argument for null and does
        // nothing else.
        return false;
    }

    @Override
    public final void onHeartClicked(ContactLineItemView contactLineItemView, AndroidContact androidContact) {
        Intrinsics.checkNotNullParameter(androidContact, "androidContact");
    }

    @Override // app.ui.listeners.ToolbarClickListener
    public final void onToolbarItemClick(ToolbarItemView toolbarItemView, ToolbarItem toolbarItem) {
        Intrinsics.checkNotNullParameter(toolbarItem, "item");
        finish();
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        if (dialogInterface != null) {
            dialogInterface.dismiss();
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // The insert intent is limited to this app's package. An extra is added only for a
            // non-null value, so a tel: lookup carries only "phone".
            Intent intent = new Intent("android.intent.action.INSERT");
            intent.setType("vnd.android.cursor.dir/contact");
            intent.setPackage("com.briledor.android.contacts");
            String email = this.email;
            if (email != null) {
                intent.putExtra("email", email);
            }
            String phone = this.phone;
            if (phone != null) {
                intent.putExtra("phone", phone);
            }
            finish();
            ContactLauncher.startActivityWithTransition(UiUtils.permissionHelper, this, intent, 28);
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Passed as the mode argument to both the callback and the callable; lookupByPhone below
        // is the matching value 1.
        final int lookupByEmail = 0;
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.contacts_app_activity_show_or_create_contact, null, false);
        // missingId is advanced before each lookup, so the exception at the end names the first
        // view not found. For example, if the recycler view is found but the loading view is not,
        // the message names showOrCreateContactLoadingErrorView.
        int missingId = R.id.contactsShowOrCreateContactRecyclerView;
        RecyclerView recyclerView = (RecyclerView) ViewUtils.findViewByIdRecursive(inflate, R.id.contactsShowOrCreateContactRecyclerView);
        if (recyclerView != null) {
            missingId = R.id.showOrCreateContactLoadingErrorView;
            LoadingErrorView loadingErrorView = (LoadingErrorView) ViewUtils.findViewByIdRecursive(inflate, R.id.showOrCreateContactLoadingErrorView);
            if (loadingErrorView != null) {
                missingId = R.id.showOrCreateContactBriledorToolbarView;
                BriledorToolbarView briledorToolbarView = (BriledorToolbarView) ViewUtils.findViewByIdRecursive(inflate, R.id.showOrCreateContactBriledorToolbarView);
                if (briledorToolbarView != null) {
                    binding = new c_2((ConstraintLayout) inflate, recyclerView, loadingErrorView, briledorToolbarView);
                    setContentView(inflate);
                    final int lookupByPhone = 1;
                    // The content frame's first child is the inflated layout just set, so the
                    // flags below apply to views in this screen.
                    ViewConfig viewConfig = new ViewConfig(this, (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));
                    viewConfig.add(1056, R.id.showOrCreateContactBriledorToolbarView);
                    viewConfig.add(1056, R.id.contactsShowOrCreateContactRecyclerView);
                    viewConfig.add(1057, R.id.showOrCreateContactLoadingErrorView);
                    // The configuration is registered before the scheme checks, so it is
                    // registered even when the screen finishes early for bad input; onDestroy
                    // removes it.
                    viewConfig.defaultFlags = 1057;
                    ViewConfigRegistry.register(viewConfig);
                    c_2 showOrCreateContactBinding = this.binding;
                    if (showOrCreateContactBinding != null) {
                        LoadingErrorView loadingErrorView2 = (LoadingErrorView) showOrCreateContactBinding.p;
                        // Show the loading state until the lookup finishes
                        Integer titleRes = R.string.common_loading;
                        w_2 loadingViews = loadingErrorView2.binding;
                        // Every title, message, throwable and button field is reset so nothing
                        // from an earlier state remains. Only the loading title resource and a
                        // visible progress bar are left.
                        loadingErrorView2.mode = LoadingErrorMode.LOADING;
                        loadingErrorView2.variant = 1;
                        loadingErrorView2.setTitle("");
                        loadingErrorView2.setTitleRes(titleRes);
                        loadingErrorView2.setMessage("");
                        loadingErrorView2.setMessageRes(null);
                        loadingErrorView2.setThrowable(null);
                        loadingErrorView2.setButtonRes(null);
                        loadingErrorView2.setButtonVisible(false);
                        View progressBar = (ProgressBar) loadingViews.o;
                        View button = (Button) loadingViews.n;
                        progressBar.setVisibility(View.VISIBLE);
                        // An existing click listener on the button is kept; the dispatcher is
                        // attached only if none is set.
                        if (!button.hasOnClickListeners()) {
                            button.setOnClickListener(new ClickDispatcher(5, loadingErrorView2));
                        }
                        c_2 showOrCreateContactBinding2 = this.binding;
                        if (showOrCreateContactBinding2 != null) {
                            RecyclerView recyclerView2 = (RecyclerView) showOrCreateContactBinding2.o;
                            recyclerView2.setLayoutManager(new LinearLayoutManager(this));
                            recyclerView2.setAdapter(this.adapter);
                            c_2 showOrCreateContactBinding3 = this.binding;
                            if (showOrCreateContactBinding3 != null) {
                                ((BriledorToolbarView) showOrCreateContactBinding3.q).addItem(new ToolbarItem(10, R.string.common_cancel, null, R.drawable.ic_cancel_dark_24, R.color.tintDarkEnabled, this, 3978));
                                String scheme = getIntent().getData() != null ? getIntent().getData().getScheme() : null;
                                String schemeSpecificPart = getIntent().getData() != null ? getIntent().getData().getSchemeSpecificPart() : null;
                                if (schemeSpecificPart == null) {
                                    ToastUtils.show(this, null, R.string.contacts_app_show_or_create_contact_error_no_email_or_phone, 10);
                                    finish();
                                    return;
                                }
                                // The scheme comparison is exact, through Intrinsics.areEqual.
                                if (Intrinsics.areEqual(scheme, "mailto")) {
                                    this.email = schemeSpecificPart;
                                    c_2 showOrCreateContactBinding4 = this.binding;
                                    if (showOrCreateContactBinding4 != null) {
                                        ((BriledorToolbarView) showOrCreateContactBinding4.q).setTitle(R.string.contacts_app_show_or_create_contact_please_show_contact);
                                        c_2 showOrCreateContactBinding5 = this.binding;
                                        if (showOrCreateContactBinding5 != null) {
                                            ((BriledorToolbarView) showOrCreateContactBinding5.q).setSubtitle(schemeSpecificPart);
                                            // Mode 0 marks an email lookup. The callable gets the
                                            // repository, this activity and the address, and both
                                            // callable and callback are handed to
                                            // launchInBackground.
                                            ContactLookupCallback contactLookupCallback = new ContactLookupCallback(this, lookupByEmail);
                                            ContactsRepository contactsRepository = this.taskRunner;
                                            contactsRepository.getClass();
                                            ContactsRepository.launchInBackground(contactLookupCallback, new ContactsLookupCallable(contactsRepository, this, schemeSpecificPart, lookupByEmail));
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else if (Intrinsics.areEqual(scheme, "tel")) {
                                    this.phone = schemeSpecificPart;
                                    c_2 showOrCreateContactBinding6 = this.binding;
                                    if (showOrCreateContactBinding6 != null) {
                                        ((BriledorToolbarView) showOrCreateContactBinding6.q).setTitle(R.string.contacts_app_show_or_create_contact_please_show_contact);
                                        c_2 showOrCreateContactBinding7 = this.binding;
                                        if (showOrCreateContactBinding7 != null) {
                                            ((BriledorToolbarView) showOrCreateContactBinding7.q).setSubtitle(schemeSpecificPart);
                                            ContactLookupCallback contactLookupCallback2 = new ContactLookupCallback(this, lookupByPhone);
                                            ContactsRepository contactsRepository2 = this.taskRunner;
                                            contactsRepository2.getClass();
                                            ContactsRepository.launchInBackground(contactLookupCallback2, new ContactsLookupCallable(contactsRepository2, this, schemeSpecificPart, lookupByPhone));
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                                    throw null;
                                } else {
                                    // Any scheme other than mailto or tel, including a null scheme
                                    // with a non-null scheme-specific part, shows this toast and
                                    // finishes without a lookup.
                                    ToastUtils.show(this, "Invalid mimetype", null, 12);
                                    finish();
                                    return;
                                }
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
        }
        // Reached only when one of the three required views is absent from the inflated layout.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // find returns null when this activity has no registration, and then nothing is removed.
        Pair pair = ViewConfigRegistry.find(this);
        if (pair != null) {
            ViewConfigRegistry.registrations.remove(pair);
        }
    }

    @Override // android.app.Activity
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the stored intent is replaced; no new lookup starts here, since the URI is read
        // only in onCreate.
        setIntent(intent);
    }

    @Override // app.contacts2.ContactLineListener
    public final void onItemClicked(ContactLineItemView contactLineItemView, AndroidContact androidContact) {
        Intrinsics.checkNotNullParameter(androidContact, "androidContact");
        // Only the null check happens here; openContact decides whether anything opens.
        openContact(androidContact);
    }
}
