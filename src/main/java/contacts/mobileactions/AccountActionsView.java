/*
 * Shows one account's actions as a group: a title chosen from the account type, an icon taken from
 * the app that handles the preferred action, and up to three AccountActionItemView children
 * separated by thin dividers. bind casts the item model to AccountActions and rebuilds the whole
 * group through bindModel. Each child and divider gets a random id, and neighbours' ids are then
 * written into their x.d_2 params, so ids must exist before the wiring runs. A click on a child is
 * passed to the stored ActionClickListener together with this view and the child's action.
 */
package contacts.mobileactions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.briledor.android.contacts.R;

import java.util.ArrayList;
import java.util.Iterator;

import app.contacts.ContactLauncher;
import app.contacts3.ContactsRepository;
import app.contacts4.AccountAction;
import app.contacts4.AccountActions;
import app.contacts4.ContactActionType;
import app.net.tls.ViewUtils;
import app.ui.UiUtils;
import items.ItemModel;
import app.recycler.BaseView;
import app.recycler.ItemListener;
import kotlin.random.Random;

/**
 * View for account action item
 */
public final class AccountActionsView extends BaseView implements View.OnClickListener {

    public AccountActionsView(Context context) {
        // The two-argument constructor ignores defStyleAttr and always calls super with 0, so the
        // value passed here has no effect.
        this(context, 0);
    }

    @Override
    public void bind(ItemModel itemModel) {
        // Throws ClassCastException if the model is not an AccountActions.
        this.bindModel((AccountActions) itemModel);
    }

    /**
     * Each view gets a fresh id from Random.Default so dividers and neighbouring views can reference it
     * in their constraints.
     */
    public void addActionView(AccountAction actionAccount) {
        AccountActionItemView actionView = new AccountActionItemView(this.getContext());
        actionView.setId(Random.Default.nextInt());
        actionView.setAccountAction(actionAccount);
        actionView.setOnClickListener(AccountActionsView.this);
        x.d_2 params = new x.d_2(0, LayoutParams.WRAP_CONTENT);
        params.h = 0;
        params.Q = 0.3f;
        actionView.setLayoutParams(params);
        // actionViews keeps add order, and bindModel relies on it: index 0 is the first action
        // added, and the dividers are wired from these positions.
        actionViews.add(actionView);
        ((ConstraintLayout) this.binding.o).addView(actionView);
    }

    /**
     * Replaces the action views and dividers of an earlier bind.
     */
    public void bindModel(AccountActions model) {
        // Clearing both the list and the container first keeps a repeated bind from stacking old
        // children and dividers on top of new ones.
        actionViews.clear();
        ((ConstraintLayout) this.binding.o).removeAllViews();
        AccountAction actionMessaging = null;
        // Each of the three scans yields the first action of its type, or null when there is none;
        // later actions of the same type are ignored. For example, [AUDIO, MESSAGING, AUDIO] gives
        // messaging at index 1, audio at index 0 and no video.
        Iterator iterator1 = model.accountActions.iterator();
        while (true) {
            if (!iterator1.hasNext()) {
                actionMessaging = null;
                break;
            }
            actionMessaging = (AccountAction) iterator1.next();
            AccountAction action1 = actionMessaging;
            if (action1.type == ContactActionType.MESSAGING) {
                break;
            }

        }
        AccountAction actionMessaging1 = actionMessaging;
        AccountAction actionAudio = null;
        Iterator iterator2 = model.accountActions.iterator();
        while (true) {
            if (!iterator2.hasNext()) {
                actionAudio = null;
                break;
            }
            actionAudio = (AccountAction) iterator2.next();
            AccountAction action2 = actionAudio;
            if (action2.type == ContactActionType.AUDIO_CALL) {
                break;
            }
        }
        AccountAction actionAudio1 = actionAudio;
        AccountAction actionVideo = null;
        Iterator iterator3 = model.accountActions.iterator();
        while (true) {
            if (!iterator3.hasNext()) {
                actionVideo = null;
                break;
            }
            actionVideo = (AccountAction) iterator3.next();
            AccountAction action3 = actionVideo;
            if (action3.type == ContactActionType.VIDEO_CALL) {
                break;
            }

        }
        AccountAction actionVideo1 = actionVideo;
        androidx.activity.result.c_2 binding = AccountActionsView.this.binding;
        String label = "";
        // accountType must be non-null, because a switch on a null String throws
        // NullPointerException; the four known package strings get a display name, and any other
        // type leaves the title empty.
        switch (model.accountType) {
            case "com.skype.raider":
                label = "Skype";
                break;
            case "com.whatsapp":
                label = "WhatsApp";
                break;
            case "com.fb":
                label = "Facebook";
                break;
            case "com.google.android.apps.tachyon":
                label = "Google Duo";
                break;
        }
        ((TextView) binding.q).setText(label);
        // The default action is the first one present in the order messaging, audio, video. For
        // example, with only audio and video present, actionMessaging1 is null, accountAction2
        // becomes audio, and audio is chosen.
        AccountAction accountAction = null;
        AccountAction accountAction1 = null;
        AccountAction accountAction2 = null;
        if (actionMessaging1 != null) {
            accountAction1 = actionMessaging1;
        } else {
            accountAction2 = actionAudio1;
        }

        if (accountAction1 != null)
            accountAction = accountAction1;
        else if (accountAction2 != null)
            accountAction = accountAction2;
        else
            accountAction = actionVideo1;

        AccountAction defaultAction = accountAction;
        if (defaultAction != null) {
            // A VIEW intent built from the default action's data and MIME type is resolved to a
            // package. The header image changes only when a package resolves and its icon loads;
            // otherwise the image view is left as it was.
            Intent defaultIntent = new Intent("android.intent.action.VIEW");
            defaultIntent.setDataAndType(defaultAction.data, defaultAction.mimeType);
            String resolvedPackage = ContactLauncher.resolveDefaultPackage(AccountActionsView.this.getContext(), defaultIntent);
            if (resolvedPackage != null) {
                Context context = this.getContext();
                Drawable resolvedDrawable = null;
                try {
                    resolvedDrawable = context.getPackageManager().getApplicationIcon(resolvedPackage);
                } catch (PackageManager.NameNotFoundException e) {
                    // A resolved package whose icon cannot be found is only logged, and binding
                    // goes on.
                    ContactsRepository.logWarning(new Object[]{e});
                }
                if (resolvedDrawable != null) {
                    ((ImageView) this.binding.p).setImageDrawable(resolvedDrawable);
                }
            }
        }

        // Children are added in the fixed order messaging, audio, video, whatever their order in
        // the model.
        if (actionMessaging != null) {
            addActionView(actionMessaging);
        }
        if (actionAudio != null) {
            addActionView(actionAudio);
        }
        if (actionVideo != null) {
            addActionView(actionVideo);
        }

        // Only counts of 2 and 3 get dividers; a single child is added with no divider and no
        // neighbour ids written.
        if (actionViews.size() > 0) {
            if (actionViews.size() == 3) {
                View actionView0 = (View) actionViews.get(0);
                View actionView1 = (View) actionViews.get(1);
                View actionView2 = (View) actionViews.get(2);
                View divider1 = createDivider();
                View divider2 = createDivider();
                // When the params are not an x.d_2, candidate stays null and the block below skips
                // its assignments; every wiring step uses this same guard.
                ViewGroup.LayoutParams layoutParams = divider1.getLayoutParams();
                Object candidate = layoutParams;
                if (!(layoutParams instanceof x.d_2)) {
                    candidate = null;
                }

                x.d_2 constraintParams = (x.d_2) candidate;
                if (constraintParams != null) {
                    // divider1 takes view 0's id in r and view 1's id in t, and divider2 does the
                    // same for views 1 and 2. Each action view then points at the divider or
                    // dividers beside it, and s on the first view and u on the last are set to 0.
                    constraintParams.r = actionView0.getId();
                    constraintParams.t = actionView1.getId();
                }

                layoutParams = divider2.getLayoutParams();
                candidate = layoutParams;
                if (!(layoutParams instanceof x.d_2)) {
                    candidate = null;
                }

                constraintParams = (x.d_2) candidate;
                if (constraintParams != null) {
                    constraintParams.r = actionView1.getId();
                    constraintParams.t = actionView2.getId();
                }

                // getLayoutParams returns the object the view holds, so these field writes reach
                // the views even without a setLayoutParams call.
                layoutParams = actionView0.getLayoutParams();
                candidate = layoutParams;
                if (!(layoutParams instanceof x.d_2)) {
                    candidate = null;
                }

                constraintParams = (x.d_2) candidate;
                if (constraintParams != null) {
                    constraintParams.s = 0;
                    constraintParams.t = divider1.getId();
                }

                layoutParams = actionView1.getLayoutParams();
                candidate = layoutParams;
                if (!(layoutParams instanceof x.d_2)) {
                    candidate = null;
                }

                constraintParams = (x.d_2) candidate;
                if (constraintParams != null) {
                    constraintParams.r = divider1.getId();
                    constraintParams.t = divider2.getId();
                }

                layoutParams = actionView2.getLayoutParams();
                candidate = layoutParams;
                if (!(layoutParams instanceof x.d_2)) {
                    candidate = null;
                }

                constraintParams = (x.d_2) candidate;
                if (constraintParams != null) {
                    constraintParams.r = divider2.getId();
                    constraintParams.u = 0;
                }

                ((ConstraintLayout) this.binding.o).addView(divider1);
                ((ConstraintLayout) this.binding.o).addView(divider2);
            } else if (actionViews.size() == 2) {
                // With two children, a single divider takes both views' ids. View 0 gets s = 0 and
                // the divider in t, view 1 gets the divider in r and u = 0, and each params object
                // is set on its view again.
                View actionView0 = (View) actionViews.get(0);
                View actionView1 = (View) actionViews.get(1);
                View divider = createDivider();
                ViewGroup.LayoutParams layoutParams = divider.getLayoutParams();
                Object candidate = layoutParams;
                if (!(layoutParams instanceof x.d_2)) {
                    candidate = null;
                }

                x.d_2 constraintParams = (x.d_2) candidate;
                if (constraintParams != null) {
                    constraintParams.r = actionView0.getId();
                    constraintParams.t = actionView1.getId();
                }

                layoutParams = actionView0.getLayoutParams();
                candidate = layoutParams;
                if (!(layoutParams instanceof x.d_2)) {
                    candidate = null;
                }

                constraintParams = (x.d_2) candidate;
                if (constraintParams != null) {
                    constraintParams.s = 0;
                    constraintParams.t = divider.getId();
                    actionView0.setLayoutParams(constraintParams);
                }

                layoutParams = actionView1.getLayoutParams();
                candidate = layoutParams;
                if (!(layoutParams instanceof x.d_2)) {
                    candidate = null;
                }

                constraintParams = (x.d_2) candidate;
                if (constraintParams != null) {
                    constraintParams.r = divider.getId();
                    constraintParams.u = 0;
                    actionView1.setLayoutParams(constraintParams);
                }

                ((ConstraintLayout) this.binding.o).addView(divider);
            }
        }
    }

    public View createDivider() {
        View divider = new View(this.getContext());
        // A fresh id lets the neighbouring action views' params refer to this divider.
        divider.setId(Random.Default.nextInt());
        divider.setBackgroundColor(divider.getContext().getColor(R.color.colorPrimaryDark));
        // The divider is as wide as UiUtils.dpToPx gives for 1 dp, truncated by the int cast, and
        // is created with height 0.
        x.d_2 params = new x.d_2((int) UiUtils.dpToPx(divider.getContext(), 1), 0);
        params.h = 0;
        params.k = 0;
        divider.setLayoutParams(params);
        return divider;
    }

    @Override
    public void onClick(View view) {
        // A click is ignored if it comes from something other than an AccountActionItemView, if
        // that view has no action, or if no listener is set.
        AccountActionItemView actionView = view instanceof AccountActionItemView ? (AccountActionItemView) view : null;
        if (actionView != null) {
            AccountAction action = actionView.getAccountAction();
            if (action != null) {
                ActionClickListener clickListener = (ActionClickListener) this.getListener();
                if (clickListener != null) {
                    clickListener.onActionClick(this, action);
                }
            }
        }
    }

    @Override
    public void setListener(ItemListener listener) {
        // The cast throws ClassCastException for an ItemListener that is not an
        // ActionClickListener; null passes and clears the stored listener.
        this.setListener((ActionClickListener) listener);
    }

    @Override
    public ActionClickListener getListener() {
        // Reads clickListener rather than BaseView's listener field, which this class never sets.
        return this.clickListener;
    }

    public ActionClickListener clickListener;
    public final androidx.activity.result.c_2 binding;
    /**
     * The action children of the latest bind, in the order they were added.
     */
    public final ArrayList actionViews;

    public AccountActionsView(Context context, int defStyleAttr) {
        super(context, null, 0);
        LayoutInflater.from(context).inflate(R.layout.contacts_app_view_account_actions_item, this);
        // missingId follows the lookup order container, icon, title, so the exception names the
        // first of these missing from the inflated layout.
        int missingId = R.id.actionsAccountActionsConstraintLayout;
        ConstraintLayout actionsLayout = (ConstraintLayout) ViewUtils.findViewByIdRecursive(this, R.id.actionsAccountActionsConstraintLayout);
        if (actionsLayout != null) {
            missingId = R.id.iconAccountActionsImageView;
            ImageView iconView = (ImageView) ViewUtils.findViewByIdRecursive(this, R.id.iconAccountActionsImageView);
            if (iconView != null) {
                missingId = R.id.titleAccountActionsTextView;
                TextView titleView = (TextView) ViewUtils.findViewByIdRecursive(this, R.id.titleAccountActionsTextView);
                if (titleView != null) {
                    androidx.activity.result.c_2 binding = new androidx.activity.result.c_2(
                            actionsLayout
                            , iconView
                            , titleView
                            , 15);
                    this.binding = binding;
                    // The list is created only on the success path, so every constructed view has
                    // a non-null actionViews.
                    this.actionViews = new ArrayList();
                    return;
                }
            }
        }
        String resourceName = getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Both setListener(ItemListener) and direct callers end here; this is the only place
     * clickListener is written.
     */
    public void setListener(ActionClickListener listener) {
        this.clickListener = listener;
    }
}
