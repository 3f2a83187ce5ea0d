/*
 * Starts activities for calling a number, showing or creating a contact and opening an app, and
 * builds the contact-account list shown to the user, along with small implementations of several
 * callback interfaces. Most launch helpers go through startActivityWithTransition, which turns
 * flag bits into arguments for startActivitySafely; that method sets task and animation flags and
 * reports failure as false, so callers can try a fallback intent next. resolveDefaultPackage
 * decides which contact-details action has a usable handler before one is started. loadAccountList
 * reads raw contacts through queryRawContacts, counts them per account, then calls
 * loadAccountLabels for names and icons.
 */
package app.contacts;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.backoff.BackoffConfig;
import app.backoff.BackoffPolicy;
import app.backoff.SettingsFactory;
import app.bytes.ByteString;
import app.bytes.FileEntry;
import app.cardview.CardPaddingCalculator;
import app.cardview.CardPaddingUpdater;
import app.cardview.CardViewDelegate;
import app.cardview.RoundRectDrawable;
import app.collections.CollectionUtils;
import app.contacts3.ContactsRepository;
import app.events.EventLogger;
import app.files.AccountOrder;
import app.files.HexUtils;
import app.files.Paths;
import app.files.Slashes;
import app.futures.Futures;
import app.lifecycle.LifecycleCallbacks;
import logging.Logger2;
import app.net.tls.ViewUtils;
import permissions.PermissionChecker;
import app.permissions.PermissionResolver;
import app.permissions.PermissionResult;
import app.permissions.RetryCounter;
import app.reset.Resettable;
import app.shutdown.Shutdownable;
import app.text.CharSequenceUtils;
import app.text.Charsets;
import app.text.StringExtensions;
import app.ui.UiUtils;

import com.briledor.android.contacts.R;
import com.briledor.android.library.components.toolbar.BriledorToolbarView;
import com.briledor.android.library.ui.dialog.ScrollViewMaxHeight;
import com.briledor.android.modules.contacts.ui.details.ContactDetailsActivity;

import contacts.sync.ContactsAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import tasks.JsonMapper;
import tasks.TaskSource;
import tasks.ThrowingFunction;

import app.bindings.ServiceProvider;
import ui.dialog.DismissClickListener;
import ui.dialog.ThreeButtonDialog;

public final class ContactLauncher implements LifecycleCallbacks, ThrowingFunction, EventLogger, JsonMapper, Shutdownable, Resettable, PermissionResolver, SettingsFactory, CardPaddingUpdater {
    /**
     * Normalizes the number, and on one specific device model and brand rewrites a leading 0 as
     * +33. It then tries three intents in order: a CALL intent pinned to the telecom package, the
     * same CALL intent with no package so any handler can take it, and finally a DIAL intent. The
     * boolean from each UiUtils.startActivitySafely call decides whether the next attempt runs.
     */
    public static void dial(Context context, String number) {
        String normalized = PhoneNumberUtils.normalizeNumber(number);
        if ("Briledor_LeNumero1_Mini".equals(Build.MODEL) && "Briledor".equals(Build.BRAND)) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            // Without a SIM (or on this operator) a national number is rewritten to the international form
            if ("".equals(telephonyManager.getSimOperatorName()) || "20810".equals(telephonyManager.getSimOperator())) {
                Intrinsics.checkNotNull(normalized);
                // Example: 0612345678 starts with 0 and its first 0 is at index 0, so the text
                // before it is empty and the result is +33 followed by 612345678, giving
                // +33612345678.
                if (StringExtensions.startsWith(normalized, "0", false)) {
                    int zeroIndex = CharSequenceUtils.indexOf(normalized, "0", 0, 2);
                    if (zeroIndex >= 0) {
                        int endIndex = 1 + zeroIndex;
                        if (endIndex < zeroIndex) {
                            throw new IndexOutOfBoundsException("End index (" + endIndex + ") is less than start index (" + zeroIndex
                                    + ").");
                        }
                        normalized = new StringBuilder().append(normalized, 0, zeroIndex).append((CharSequence) "+33")
                                .append(normalized, endIndex, normalized.length()).toString();
                    }
                }
            }
        }
        Uri uri = Uri.parse("tel:" + normalized);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        Intent intent = new Intent("android.intent.action.CALL");
        intent.setData(uri);
        // Pinning the package targets the platform telecom service directly; if that start fails,
        // the package is cleared below and the same intent is retried.
        intent.setPackage("com.android.server.telecom");
        boolean started = UiUtils.startActivitySafely(context, intent);
        ContactsRepository contactsRepository = Logger2.repository;
        Object[] args = new Object[0];
        contactsRepository.getClass();
        ContactsRepository.logInfo(args);
        if (!started) {
            intent.setPackage(null);
            started = UiUtils.startActivitySafely(context, intent);
            ContactsRepository.logInfo();
        }
        // DIAL only fills in the number without placing the call; it runs only when both CALL
        // attempts failed, and its own result is not checked.
        if (!started) {
            Intent dialIntent = new Intent("android.intent.action.DIAL");
            dialIntent.setData(uri);
            UiUtils.startActivitySafely(context, dialIntent);
        }
    }

    /**
     * Picks a START_CONTACT_DETAILS action, preferring the one that matches the running app's
     * package and keeping it only when resolveDefaultPackage finds a handler for it. Otherwise the
     * contacts, dialer and launcher actions are tried in that order. When none resolves, nothing
     * is started and the method returns silently.
     */
    public static void openContactDetails(Context context, long contactId, boolean popup) {
        ContactLauncher contactLauncher = UiUtils.permissionHelper;
        String packageName = context.getPackageName();
        String action;
        // Prefer the details screen of the current app
        if (packageName != null) {
            // The hash comparison is only a quick pre-check; equals still confirms the exact
            // package, so a hash collision cannot select the wrong action.
            int hashCode = packageName.hashCode();
            if (hashCode != -1717515625) {
                if (hashCode != -898889516) {
                    if (hashCode == -877716662 && packageName.equals("com.briledor.android.contacts")) {
                        action = "com.briledor.android.contacts.START_CONTACT_DETAILS";
                    } else {
                        action = null;
                    }
                } else if (packageName.equals("com.briledor.android.dialer")) {
                    action = "com.briledor.android.dialer.START_CONTACT_DETAILS";
                } else {
                    action = null;
                }
            } else if (packageName.equals("com.briledor.android.launcher")) {
                action = "com.briledor.android.launcher.START_CONTACT_DETAILS";
            } else {
                action = null;
            }
        } else {
            action = null;
        }
        ContactsRepository contactsRepository = Logger2.repository;
        Object[] args = new Object[0];
        contactsRepository.getClass();
        ContactsRepository.logInfo(args);
        // A matching package does not prove that an installed, enabled app handles the action, so
        // the action is checked here before use.
        if (action != null && resolveDefaultPackage(context, new Intent(action)) == null) {
            action = null;
        }
        ContactsRepository.logInfo();
        if (action == null) {
            action = resolveDefaultPackage(context, new Intent("com.briledor.android.contacts.START_CONTACT_DETAILS")) != null ? "com.briledor.android.contacts.START_CONTACT_DETAILS" : resolveDefaultPackage(context, new Intent("com.briledor.android.dialer.START_CONTACT_DETAILS")) != null ? "com.briledor.android.dialer.START_CONTACT_DETAILS" : resolveDefaultPackage(context, new Intent("com.briledor.android.launcher.START_CONTACT_DETAILS")) != null ? "com.briledor.android.launcher.START_CONTACT_DETAILS" : null;
        }
        ContactsRepository.logInfo();
        if (action != null) {
            // The extras carry fixed display options; viewMode is added only in the popup case, so
            // otherwise the receiver gets no viewMode extra at all.
            Intent intent = new Intent(action);
            intent.putExtra("contactId", contactId);
            intent.putExtra("autoClose", false);
            intent.putExtra("displayPhoneNumbersOnly", false);
            intent.putExtra("displayEditionControls", true);
            if (popup) {
                intent.putExtra("viewMode", "popup");
            }
            // Flags 36 set bits 4 and 32, so the task is not cleared and NEW_TASK is not forced,
            // while both fade animations stay on because bits 8 and 16 are clear.
            startActivityWithTransition(contactLauncher, context, intent, 36);
        }
    }

    /**
     * Uses the same resolution and extras as openContactDetails but without the logging calls. Bit
     * 32 of defaults forces popup mode whatever the popup argument says; for example, defaults 32
     * with popup false still adds viewMode popup.
     */
    public static void openContactDetailsOptional(Context context, long contactId, boolean popup, int defaults) {
        ContactLauncher contactLauncher = UiUtils.permissionHelper;
        if ((defaults & 32) != 0) {
            popup = true;
        }
        String packageName = context.getPackageName();
        String action;
        if (packageName != null) {
            int hashCode = packageName.hashCode();
            if (hashCode != -1717515625) {
                if (hashCode != -898889516) {
                    if (hashCode == -877716662 && packageName.equals("com.briledor.android.contacts")) {
                        action = "com.briledor.android.contacts.START_CONTACT_DETAILS";
                    } else {
                        action = null;
                    }
                } else if (packageName.equals("com.briledor.android.dialer")) {
                    action = "com.briledor.android.dialer.START_CONTACT_DETAILS";
                } else {
                    action = null;
                }
            } else if (packageName.equals("com.briledor.android.launcher")) {
                action = "com.briledor.android.launcher.START_CONTACT_DETAILS";
            } else {
                action = null;
            }
        } else {
            action = null;
        }
        if (action != null && resolveDefaultPackage(context, new Intent(action)) == null) {
            action = null;
        }
        if (action == null) {
            if (resolveDefaultPackage(context, new Intent("com.briledor.android.contacts.START_CONTACT_DETAILS")) != null) {
                action = "com.briledor.android.contacts.START_CONTACT_DETAILS";
            } else if (resolveDefaultPackage(context, new Intent("com.briledor.android.dialer.START_CONTACT_DETAILS")) != null) {
                action = "com.briledor.android.dialer.START_CONTACT_DETAILS";
            } else if (resolveDefaultPackage(context, new Intent("com.briledor.android.launcher.START_CONTACT_DETAILS")) != null) {
                action = "com.briledor.android.launcher.START_CONTACT_DETAILS";
            }
        }
        if (action != null) {
            Intent intent = new Intent(action);
            intent.putExtra("contactId", contactId);
            intent.putExtra("autoClose", false);
            intent.putExtra("displayPhoneNumbersOnly", false);
            intent.putExtra("displayEditionControls", true);
            if (popup) {
                intent.putExtra("viewMode", "popup");
            }
            startActivityWithTransition(contactLauncher, context, intent, 36);
        }
    }

    /**
     * Tries the suite's own new-contact action first with flags 60 (bits 4, 8, 16 and 32: no task
     * clearing, no animations, no forced NEW_TASK). If that start fails, it falls back to the
     * standard INSERT intent for the contact directory type with flags 28, which differs only in
     * forcing NEW_TASK.
     */
    public static void createContact(Context context) {
        ContactLauncher contactLauncher = UiUtils.permissionHelper;
        if (!startActivityWithTransition(contactLauncher, context, new Intent("com.briledor.android.contacts.START_CONTACT_NEW"), 60)) {
            Intent intent = new Intent("android.intent.action.INSERT");
            intent.setType("vnd.android.cursor.dir/contact");
            startActivityWithTransition(contactLauncher, context, intent, 28);
        }
    }

    /**
     * Returns false only when the entry's name ends in .class, compared without regard to case, so
     * both A.CLASS and a.class count as class files.
     */
    public static final boolean isNotClassFile(FileEntry fileEntry) {
        FileEntry root = Paths.ROOT;
        ByteString path = fileEntry.path;
        // When the first separator kind is absent the second one is searched; the name is then
        // taken from just after the position found.
        int separatorIndex = ByteString.indexOf(path, Slashes.SEPARATOR_A);
        if (separatorIndex == -1) {
            separatorIndex = ByteString.indexOf(fileEntry.path, Slashes.SEPARATOR_B);
        }
        ByteString name;
        if (separatorIndex != -1) {
            name = ByteString.substring(path, separatorIndex + 1, 0, 2);
        } else if (fileEntry.getParent() != null && path.size() == 2) {
            // A two-byte path with a parent and no separator gives an empty name, which cannot end
            // in .class, so the method returns true for it.
            name = ByteString.EMPTY;
        } else {
            name = path;
        }
        String utf8 = name.toUtf8();
        return !StringExtensions.endsWith(utf8, ".class", true);
    }

    /**
     * Fills formattedName and icon for each account in place, based on its type. Every account
     * ends with a non-null icon, because the generic contacts icon is used as the last resort.
     */
    public static void loadAccountLabels(Application application, ArrayList<ContactsAccount> accounts) {
        for (ContactsAccount contactsAccount : accounts) {
            ContactsRepository contactsRepository = Logger2.repository;
            String type = contactsAccount.type;
            String name = contactsAccount.name;
            Object[] args = new Object[0];
            contactsRepository.getClass();
            ContactsRepository.logInfo(args);
            int hashCode = type.hashCode();
            // The labeled block lets the three known types skip the package-icon lookup below; any
            // type that fails both its hash and its equals check falls through to that lookup.
            labelResolved: {
                if (hashCode != -845193793) {
                    if (hashCode != -534978266) {
                        // The label joins the provider name with the account name; for example,
                        // name a@b gives "Google - a@b".
                        if (hashCode == 879034182 && type.equals("com.google")) {
                            String label = "Google - " + name;
                            Intrinsics.checkNotNullParameter(label, "<set-?>");
                            contactsAccount.formattedName = label;
                            contactsAccount.icon = application.getDrawable(R.drawable.ic_google);
                            break labelResolved;
                        }
                    } else if (type.equals("Local Phone Account")) {
                        // Both device-local types share the device label and get no icon here, so
                        // they receive the default contacts icon after the block.
                        String deviceLabel = application.getString(R.string.contacts_name_device);
                        Intrinsics.checkNotNullExpressionValue(deviceLabel, "getString(...)");
                        contactsAccount.formattedName = deviceLabel;
                        break labelResolved;
                    }
                } else if (type.equals("com.android.contacts")) {
                    String deviceLabel = application.getString(R.string.contacts_name_device);
                    Intrinsics.checkNotNullExpressionValue(deviceLabel, "getString(...)");
                    contactsAccount.formattedName = deviceLabel;
                    break labelResolved;
                }
                // Other account types show the icon of the app that owns them
                ApplicationInfo applicationInfo = null;
                // The account type is looked up as a package name; an unknown package only leaves
                // the icon null for the fallback below.
                try {
                    applicationInfo = application.getPackageManager().getApplicationInfo(type, 0);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (applicationInfo != null) {
                    contactsAccount.icon = application.getPackageManager().getApplicationIcon(applicationInfo);
                }
            }
            if (contactsAccount.icon == null) {
                contactsAccount.icon = application.getDrawable(R.drawable.ic_contacts);
            }
        }
    }

    /**
     * Returns every raw contact with the given columns, sorted by display name without regard to
     * case; the caller owns the cursor and must close it. Any exception, including checked ones
     * from the provider client, is rethrown unchanged through sneakyThrow.
     */
    public static Cursor queryRawContacts(ContactLauncher contactLauncher, ContentProviderClient contentProviderClient, String[] projection) {
        try {
            Uri uri = ContactsContract.RawContacts.CONTENT_URI;
            ContactsRepository contactsRepository = Logger2.repository;
            Object[] args = new Object[0];
            contactsRepository.getClass();
            ContactsRepository.logInfo(args);
            return contentProviderClient.query(uri, projection, "", null, "display_name COLLATE NOCASE");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Turns each pair of characters into one byte, with the first character giving the high four
     * bits. Odd-length input is rejected with IllegalArgumentException before any parsing.
     * Example: if hexValue returns 1 and 15 for '1' and 'f', then "1f" becomes the single byte (1
     * << 4) + 15 = 31.
     */
    public static ByteString hexToBytes(String hex) {
        if (hex.length() % 2 == 0) {
            byte[] bytes = new byte[hex.length() / 2];
            int length = bytes.length;
            for (int index = 0; index < length; index++) {
                int offset = index * 2;
                bytes[index] = (byte) ((HexUtils.hexValue(hex.charAt(offset)) << 4) + HexUtils.hexValue(hex.charAt(offset + 1)));
            }
            return new ByteString(bytes);
        }
        throw new IllegalArgumentException("Unexpected hex string: ".concat(hex).toString());
    }

    /**
     * Builds a new policy whose deadline is one hour (3,600,000 ms) after the current wall-clock
     * time. The repository argument is not used, and the other numbers are passed to BackoffPolicy
     * as they are.
     */
    public static BackoffPolicy createBackoffPolicy(ContactsRepository contactsRepository) {
        RetryCounter retryCounter = new RetryCounter(8);
        BackoffConfig backoffConfig = new BackoffConfig(true, false, false);
        return new BackoffPolicy(System.currentTimeMillis() + 3600000, retryCounter, backoffConfig, 10.0d, 1.2d, 60);
    }

    /**
     * Encodes the text as UTF-8 and also stores the original string on the result, so the
     * ByteString carries both its bytes and its text form.
     */
    public static ByteString stringToBytes(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        byte[] bytes = text.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        ByteString byteString = new ByteString(bytes);
        byteString.utf8 = text;
        return byteString;
    }

    /**
     * Returns the package of the first activity marked isDefault; if there is none, the package of
     * the first handler whose application is enabled; otherwise null. Callers treat a non-null
     * result as proof that the intent can be started.
     */
    public static String resolveDefaultPackage(Context context, Intent intent) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        Intrinsics.checkNotNullExpressionValue(resolveInfos, "queryIntentActivities(...)");
        ResolveInfo defaultInfo;
        Iterator<ResolveInfo> iterator = resolveInfos.iterator();
        while (true) {
            if (!iterator.hasNext()) {
                defaultInfo = null;
                break;
            }
            defaultInfo = iterator.next();
            if (defaultInfo.isDefault) {
                break;
            }
        }
        ResolveInfo resolveInfo = defaultInfo;
        if (resolveInfo == null) {
            // No default activity: take the first one whose app is enabled
            ResolveInfo enabledInfo;
            Iterator<ResolveInfo> enabledIterator = resolveInfos.iterator();
            while (true) {
                if (!enabledIterator.hasNext()) {
                    enabledInfo = null;
                    break;
                }
                ResolveInfo candidate = enabledIterator.next();
                // resolvePackageName is preferred and the activity's package is the fallback;
                // candidates with neither are skipped.
                String candidatePackage = candidate.resolvePackageName;
                if (candidatePackage == null) {
                    ActivityInfo candidateActivity = candidate.activityInfo;
                    if (candidateActivity != null) {
                        candidatePackage = candidateActivity.packageName;
                    } else {
                        candidatePackage = null;
                    }
                }
                if (candidatePackage == null) {
                    continue;
                }
                boolean enabled = false;
                // A package removed between the query and this lookup throws
                // NameNotFoundException, which leaves enabled false, so that candidate is skipped.
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(candidatePackage, 0);
                    Intrinsics.checkNotNullExpressionValue(applicationInfo, "getApplicationInfo(...)");
                    enabled = applicationInfo.enabled;
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (enabled) {
                    enabledInfo = candidate;
                    break;
                }
            }
            resolveInfo = enabledInfo;
        }
        // The chosen entry follows the same order: resolvePackageName first, then the activity's
        // package.
        if (resolveInfo != null) {
            String resolvePackageName = resolveInfo.resolvePackageName;
            if (resolvePackageName != null) {
                return resolvePackageName;
            }
        }
        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            if (activityInfo != null) {
                return activityInfo.packageName;
            }
        }
        return null;
    }

    /**
     * Each bit of defaults sets one argument to null: 4 the title, 8 the message, 16 the message
     * resource, 32 and 64 the first button's text and resource, 512 the third button's resource,
     * 4096 the fixed second-button label and 32768 the listener. setTextOrHide gets these values
     * for each view, so for example defaults 4096 passes only nulls for the second button.
     */
    public static void showBasicDialog(Context context, Integer titleRes, String message, Integer messageRes, String firstButtonLabel, Integer firstButtonLabelRes, Integer thirdButtonLabelRes, DialogInterface.OnClickListener onClickListener, int defaults) {
        int defaultId = ThreeButtonDialog.DEFAULT_ID;
        Integer secondButtonRes = R.string.contacts_app_details_dialog_edit_photo_action_delete_photo;
        Integer title = (defaults & 4) != 0 ? null : titleRes;
        String messageText = (defaults & 8) != 0 ? null : message;
        Integer messageTextRes = (defaults & 16) != 0 ? null : messageRes;
        String firstButtonText = (defaults & 32) != 0 ? null : firstButtonLabel;
        Integer firstButtonRes = (defaults & 64) != 0 ? null : firstButtonLabelRes;
        Integer thirdButtonRes = (defaults & 512) != 0 ? null : thirdButtonLabelRes;
        if ((defaults & 4096) != 0) {
            secondButtonRes = null;
        }
        if ((defaults & 32768) != 0) {
            onClickListener = null;
        }
        ThreeButtonDialog threeButtonDialog = new ThreeButtonDialog(context, R.style.BasicDialogTheme);
        // The bindings are read from views after bindViews. Each later access checks again for
        // null and throws an uninitialized-property error if binding did not happen.
        threeButtonDialog.bindViews();
        ServiceProvider containerBinding = threeButtonDialog.views;
        if (containerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) containerBinding.contextProvider;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Resources resources = context.getResources();
        layoutParams.setMarginStart(resources.getDimensionPixelSize(R.dimen.basicDialogMarginStart));
        layoutParams.setMarginEnd(resources.getDimensionPixelSize(R.dimen.basicDialogMarginEnd));
        layoutParams.gravity = Gravity.CENTER;
        Intrinsics.checkNotNull(constraintLayout);
        boolean largeFontScale;
        if (constraintLayout.getContext() != null) {
            Context viewContext = constraintLayout.getContext();
            Intrinsics.checkNotNull(viewContext);
            largeFontScale = ViewUtils.isLargeFontScale(viewContext);
        } else {
            largeFontScale = false;
        }
        // Padding doubles from 10 dp to 20 dp when the view's context reports a large font scale;
        // with no context, the smaller value is used.
        int padding = (int) (largeFontScale ? UiUtils.dpToPx(context, 20) : UiUtils.dpToPx(context, 10));
        ViewUtils.setPaddingOrKeep(constraintLayout, padding, null, padding, padding, 2);
        constraintLayout.setLayoutParams(layoutParams);
        Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
        Point point = new Point();
        // The scrollable content is capped at half the display height, for example 1000 px on a
        // display 2000 px tall.
        defaultDisplay.getSize(point);
        ServiceProvider scrollBinding = threeButtonDialog.views;
        if (scrollBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ScrollViewMaxHeight) scrollBinding.settingsProvider).setMaxHeight(point.y / 2);
        ServiceProvider viewsBinding = threeButtonDialog.views;
        if (viewsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        BriledorToolbarView briledorToolbarView = (BriledorToolbarView) viewsBinding.launcherProvider;
        TextView textView = (TextView) viewsBinding.storageProvider;
        Button firstButton = (Button) viewsBinding.cacheProvider;
        Button secondButton = (Button) viewsBinding.loggerProvider;
        Button thirdButton = (Button) viewsBinding.executorProvider;
        int toolbarDefaultId = BriledorToolbarView.DEFAULT_ID;
        ((ConstraintLayout) briledorToolbarView.binding.root).setBackgroundColor(Color.TRANSPARENT);
        // Without a title, the toolbar is hidden rather than left empty.
        if (title != null) {
            briledorToolbarView.setTitle(title.intValue());
        } else {
            ViewUtils.hideView(briledorToolbarView);
        }
        ThreeButtonDialog.setTextOrHide(textView, messageText, messageTextRes);
        ThreeButtonDialog.setTextOrHide(firstButton, firstButtonText, firstButtonRes);
        ThreeButtonDialog.setTextOrHide(secondButton, null, secondButtonRes);
        ThreeButtonDialog.setTextOrHide(thirdButton, null, thirdButtonRes);
        textView.setGravity(Gravity.CENTER);
        firstButton.setOnClickListener(threeButtonDialog);
        secondButton.setOnClickListener(threeButtonDialog);
        thirdButton.setOnClickListener(threeButtonDialog);
        if (briledorToolbarView.getVisibility() != View.VISIBLE) {
            ServiceProvider toolbarBinding = threeButtonDialog.views;
            if (toolbarBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            BriledorToolbarView hiddenToolbar = (BriledorToolbarView) toolbarBinding.launcherProvider;
            ViewUtils.setPaddingOrKeep(hiddenToolbar, null, Integer.valueOf(hiddenToolbar.getPaddingBottom()), null, null, 13);
        }
        // With no listener, including when bit 32768 is set, a DismissClickListener is installed
        // so the buttons still have a handler.
        if (onClickListener != null) {
            threeButtonDialog.clickListener = onClickListener;
        } else {
            threeButtonDialog.clickListener = new DismissClickListener();
        }
        threeButtonDialog.show();
    }

    /**
     * Adds task flags, starts the activity and returns true. Any Exception from the start, such as
     * no matching activity, is logged and becomes false instead of propagating; callers base their
     * fallbacks on that boolean.
     */
    public static boolean startActivitySafely(Context context, Intent intent, boolean clearTask, Integer enterAnim, Integer exitAnim, boolean newTask) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (clearTask && intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        // A context that is not an Activity has no task to start into, so NEW_TASK is added for it
        // even when newTask is false.
        if ((newTask || !(context instanceof Activity)) && intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ContactsRepository contactsRepository = Logger2.repository;
        Objects.toString(intent);
        context.toString();
        Object[] args = new Object[0];
        contactsRepository.getClass();
        ContactsRepository.logInfo(args);
        try {
            boolean isTablet = context.getResources().getBoolean(R.bool.isTablet);
            boolean ownApp;
            // Activities of the Briledor apps are opened without animation
            ownAppChecked: {
                // On tablets, an action with the suite prefix is enough. Otherwise the package of
                // the explicit component, then the intent's own package, must carry that prefix,
                // checked in that order.
                if (isTablet && (intent != null ? intent.getAction() : null) != null) {
                    String action = intent.getAction();
                    Intrinsics.checkNotNull(action);
                    if (StringExtensions.startsWith(action, "com.briledor.android.", false)) {
                        ownApp = true;
                        break ownAppChecked;
                    }
                }
                ComponentName component;
                String componentPackage;
                if (intent != null && (component = intent.getComponent()) != null) {
                    componentPackage = component.getPackageName();
                } else {
                    componentPackage = null;
                }
                if (componentPackage != null) {
                    ComponentName targetComponent = intent.getComponent();
                    Intrinsics.checkNotNull(targetComponent);
                    String targetPackage = targetComponent.getPackageName();
                    Intrinsics.checkNotNullExpressionValue(targetPackage, "getPackageName(...)");
                    if (StringExtensions.startsWith(targetPackage, "com.briledor.android.", false)) {
                        ownApp = true;
                        break ownAppChecked;
                    }
                }
                if ((intent != null ? intent.getPackage() : null) != null) {
                    String intentPackage = intent.getPackage();
                    Intrinsics.checkNotNull(intentPackage);
                    ownApp = StringExtensions.startsWith(intentPackage, "com.briledor.android.", false);
                } else {
                    ownApp = false;
                }
            }
            // NO_ANIMATION and the later overridePendingTransition(0, 0) both suppress
            // transitions. The zero override runs after the custom one, so starts within the suite
            // stay unanimated even when enter and exit animations were given.
            if (ownApp && intent != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            }
            context.startActivity(intent);
            Objects.toString(intent);
            ContactsRepository.logInfo();
            // Custom animations need both ids and an Activity context; otherwise the system's
            // default transition is left as it is.
            if (enterAnim != null && exitAnim != null) {
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    activity.overridePendingTransition(enterAnim.intValue(), exitAnim.intValue());
                }
            }
            if (ownApp) {
                Activity activity = context instanceof Activity ? (Activity) context : null;
                if (activity != null) {
                    activity.overridePendingTransition(0, 0);
                }
            }
            return true;
        } catch (Exception e) {
            ContactsRepository failureRepository = Logger2.repository;
            Objects.toString(intent);
            Object[] failureArgs = new Object[0];
            failureRepository.getClass();
            ContactsRepository.logInfo(failureArgs);
            ContactsRepository.logWarning(e);
            return false;
        }
    }

    /**
     * Bit 4 of flags turns off task clearing; NEW_TASK is always forced and no animations are
     * given. Example: flags 0 clears the task, while flags 4 does not.
     */
    public static boolean startActivityByAction(int flags, Context context, String action) {
        boolean clearTask = (flags & 4) == 0;
        return startActivitySafely(context, new Intent(action), clearTask, null, null, true);
    }

    /**
     * Turns the flag bits into startActivitySafely arguments: clear bit 4 means clear the task,
     * bit 8 drops the fade-in, bit 16 drops the fade-out, and clear bit 32 means force NEW_TASK.
     * Example: 60 has all four bits set, giving no clearing, no fades and no forced NEW_TASK.
     */
    public static boolean startActivityWithTransition(ContactLauncher contactLauncher, Context context, Intent intent, int flags) {
        Integer fadeIn = android.R.anim.fade_in;
        Integer fadeOut = android.R.anim.fade_out;
        contactLauncher.getClass();
        return startActivitySafely(context, intent, (flags & 4) == 0, (flags & 8) != 0 ? null : fadeIn, (flags & 16) != 0 ? null : fadeOut, (flags & 32) == 0);
    }

    /**
     * Uses the package's launcher intent when the package manager has one, otherwise a bare MAIN
     * intent limited to that package; if that intent cannot be started either, false is returned.
     */
    public static boolean launchPackage(Context context, String packageName) {
        ContactLauncher contactLauncher = UiUtils.permissionHelper;
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntentForPackage == null) {
            launchIntentForPackage = new Intent("android.intent.action.MAIN");
            launchIntentForPackage.setPackage(packageName);
        }
        return startActivityWithTransition(contactLauncher, context, launchIntentForPackage, 60);
    }

    @Override
    public void onStart() {
    }

    @Override
    public String getTag() {
        return null;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Time since boot, including deep sleep, and unaffected by changes to the wall clock.
     */
    @Override
    public long elapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Only a failed task is logged, together with its exception; both success and failure return
     * null.
     */
    @Override
    public Object call(TaskSource task) {
        if (!task.isSuccessful()) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.getException());
        }
        return null;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onEvent(String name, long value) {
    }

    /**
     * Copies the card's radius and padding settings into its rounded background only when one of
     * them changed, then pads the card. Padding is zero on every side without compat padding, and
     * otherwise the calculated shadow space rounded up; for example, a horizontal value of 4.2
     * gives 5 px left and right.
     */
    public void updateCardPadding(CardViewDelegate cardViewDelegate, float cornerRadius) {
        RoundRectDrawable roundRectDrawable = (RoundRectDrawable) ((Drawable) cardViewDelegate.background);
        CardView cardView = (CardView) cardViewDelegate.cardView;
        boolean useCompatPadding = cardView.getUseCompatPadding();
        boolean preventCornerOverlap = cardView.getPreventCornerOverlap();
        if (cornerRadius != roundRectDrawable.cornerRadius || roundRectDrawable.useCompatPadding != useCompatPadding || roundRectDrawable.preventCornerOverlap != preventCornerOverlap) {
            roundRectDrawable.cornerRadius = cornerRadius;
            roundRectDrawable.useCompatPadding = useCompatPadding;
            roundRectDrawable.preventCornerOverlap = preventCornerOverlap;
            // The drawable is refreshed only after all three fields hold their new values.
            roundRectDrawable.updateBounds(null);
            roundRectDrawable.invalidateSelf();
        }
        if (!cardView.getUseCompatPadding()) {
            cardViewDelegate.setPadding(0, 0, 0, 0);
            return;
        }
        RoundRectDrawable background = (RoundRectDrawable) ((Drawable) cardViewDelegate.background);
        float radius = background.cornerRadius;
        float maxShadowSize = background.maxShadowSize;
        int horizontalPadding = (int) Math.ceil(CardPaddingCalculator.getHorizontalPadding(radius, maxShadowSize, cardView.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(CardPaddingCalculator.getVerticalPadding(radius, maxShadowSize, cardView.getPreventCornerOverlap()));
        cardViewDelegate.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    /**
     * Counts non-deleted raw contacts per account, labels and sorts the accounts, then puts a
     * synthetic all-contacts entry first whose count is the sum. The flags field holds each count.
     * Example: rows for A, A and B give A=2 and B=1, plus an all entry of 3 at index 0.
     */
    public ArrayList loadAccountList(Application application) {
        ContentResolver contentResolver = application.getContentResolver();
        Uri uri = ContactsContract.RawContacts.CONTENT_URI;
        ContentProviderClient acquireContentProviderClient = contentResolver.acquireContentProviderClient(uri);
        // A null client fails here, before the try, so the finally block never has to handle it.
        Intrinsics.checkNotNull(acquireContentProviderClient);
        Cursor cursor = null;
        try {
            Intrinsics.checkNotNullExpressionValue(uri, "CONTENT_URI");
            cursor = queryRawContacts(this, acquireContentProviderClient, new String[]{"account_name", "account_type", "deleted"});
            ArrayList<ContactsAccount> accounts = new ArrayList<>();
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                do {
                    int deleted = cursor.getInt(cursor.getColumnIndex("deleted"));
                    ContactsRepository contactsRepository = Logger2.repository;
                    cursor.getCount();
                    Object[] args = new Object[0];
                    contactsRepository.getClass();
                    ContactsRepository.logWarning(args);
                    if (deleted == 0) {
                        String accountName = cursor.getString(cursor.getColumnIndex("account_name"));
                        String accountType = cursor.getString(cursor.getColumnIndex("account_type"));
                        // Rows with a null or empty account name or type are skipped and not
                        // counted.
                        if (accountName != null && accountName.length() > 0 && accountType != null && accountType.length() > 0) {
                            ContactsAccount account = new ContactsAccount(accountName, accountType, null, 28);
                            ContactsAccount existing;
                            Iterator<ContactsAccount> iterator = accounts.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    existing = null;
                                    break;
                                }
                                existing = iterator.next();
                                // A linear search keeps one entry per account, with isSameAccount
                                // deciding what counts as a match.
                                if (account.isSameAccount(existing)) {
                                    break;
                                }
                            }
                            // Each account is listed once with the number of its raw contacts
                            if (existing != null) {
                                existing.flags++;
                            } else {
                                account.flags = 1;
                                accounts.add(account);
                            }
                        }
                    }
                } while (cursor.moveToNext());
            }
            loadAccountLabels(application, accounts);
            // Sorting happens before the all-contacts entry is added, so that entry always stays
            // first.
            if (accounts.size() > 1) {
                CollectionUtils.sort(accounts, new AccountOrder(2));
            }
            int total = 0;
            for (ContactsAccount account : accounts) {
                total += account.flags;
            }
            String allAccountsLabel = application.getString(R.string.contacts_name_all_accounts);
            Intrinsics.checkNotNullExpressionValue(allAccountsLabel, "getString(...)");
            ContactsAccount allAccounts = new ContactsAccount("all_contacts", "all_contacts", allAccountsLabel, 24);
            allAccounts.flags = total;
            allAccounts.icon = application.getDrawable(R.drawable.ic_contacts);
            accounts.add(0, allAccounts);
            return accounts;
        } catch (Exception e) {
            // The exception is logged and rethrown unchanged; finally still closes the cursor and
            // the provider client.
            ContactsRepository contactsRepository = Logger2.repository;
            Object[] args = {e};
            contactsRepository.getClass();
            ContactsRepository.logWarning(args);
            throw e;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            acquireContentProviderClient.close();
        }
    }

    /**
     * Ignores the incoming result and returns an already completed task holding TRUE.
     */
    @Override
    public TaskSource convert(Object result) {
        Void ignored = (Void) result;
        return Futures.forResult(Boolean.TRUE);
    }

    @Override
    public void shutdown() {
    }

    /**
     * comparison is 0 when both checks return 0, 1 when the plain permission result is lower than
     * the permission-or-write result, and -1 otherwise. Example: permission -1 and
     * permissionOrWrite 0 give 1, while 0 and -1 give -1.
     */
    @Override
    public PermissionResult resolveAccountData(Context context, String name, PermissionChecker permissionChecker) {
        PermissionResult permissionResult = new PermissionResult();
        permissionResult.permission = permissionChecker.checkPermission(context, name);
        permissionResult.permissionOrWrite = permissionChecker.checkPermissionOrWrite(context, name, true);
        int permission = permissionResult.permission;
        int comparison = 0;
        if (permission == 0 && permissionResult.permissionOrWrite == 0) {
            comparison = 0;
        } else {
            int permissionOrWrite = permissionResult.permissionOrWrite;
            if (permission < permissionOrWrite) {
                comparison = 1;
            } else if (permission >= permissionOrWrite) {
                comparison = -1;
            }
        }
        permissionResult.comparison = comparison;
        return permissionResult;
    }

    /**
     * Shortens a stack trace with recursive loops by keeping at most 10 consecutive copies of a
     * repeating block. A frame last seen at index p marks a candidate cycle of length index - p;
     * if the following frames match those from p, the whole block is copied, or after 10 copies
     * dropped, and then skipped. Example: twelve identical frames collapse to ten. The original
     * array is returned when nothing was dropped.
     */
    @Override
    public StackTraceElement[] collapseStackTrace(StackTraceElement[] stackTrace) {
        HashMap<StackTraceElement, Integer> lastIndexByElement = new HashMap<>();
        StackTraceElement[] collapsed = new StackTraceElement[stackTrace.length];
        int size = 0;
        int repeatCount = 1;
        int lastHandled;
        for (int index = 0; index < stackTrace.length; index = lastHandled + 1) {
            StackTraceElement element = stackTrace[index];
            Integer previousIndex = lastIndexByElement.get(element);
            handled: {
                if (previousIndex != null) {
                    int previous = previousIndex;
                    int cycleLength = index - previous;
                    // A cycle that would run past the end of the trace cannot be a full repeat, so
                    // the frame is copied as an ordinary one.
                    if (index + cycleLength <= stackTrace.length) {
                        int offset = 0;
                        while (true) {
                            if (offset >= cycleLength) {
                                // The frames since the previous occurrence repeat: keep at most 10 copies of them
                                int length = index - previousIndex.intValue();
                                if (repeatCount < 10) {
                                    System.arraycopy(stackTrace, index, collapsed, size, length);
                                    size += length;
                                    repeatCount++;
                                }
                                // lastHandled points to the last frame of the block, so the loop
                                // resumes right after it.
                                length--;
                                lastHandled = length + index;
                                break handled;
                            }
                            if (!stackTrace[previous + offset].equals(stackTrace[index + offset])) {
                                break;
                            }
                            offset++;
                        }
                    }
                }
                collapsed[size] = stackTrace[index];
                size++;
                // Any frame that does not start a repeat resets the count, so the 10-copy limit
                // applies to each run of repeats separately.
                repeatCount = 1;
                lastHandled = index;
            }
            // Only the first frame of a matched block gets its index updated, so the next block is
            // compared with the most recent copy.
            lastIndexByElement.put(element, index);
        }
        StackTraceElement[] trimmed = new StackTraceElement[size];
        System.arraycopy(collapsed, 0, trimmed, 0, size);
        return size < stackTrace.length ? trimmed : stackTrace;
    }

    @Override
    public void onLog(int code, Object value) {
    }

    /**
     * The JSON argument is not read; every call returns a new policy from createBackoffPolicy.
     */
    @Override
    public BackoffPolicy createSettings(ContactsRepository contactsRepository, JSONObject jSONObject) {
        return createBackoffPolicy(contactsRepository);
    }

    // Rethrows checked exceptions such as RemoteException without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
