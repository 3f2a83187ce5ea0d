// Stands in for the device: starts the app on Robolectric as Android does, plays the user's steps and shows each screen.
package device;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.provider.ContactsContract;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.internal.measurement.m1_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import device.launcher.DisplayedContactAccountsActivity;
import device.provider.ContactsProvider;
import device.provider.LauncherPreferencesProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Device {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.setProperty("device.args", String.join("\n", args));
        Result result = new JUnitCore().run(Request.method(Device.class, Arrays.asList(args).contains("--tablet") ? "tablet" : "phone"));
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Set<ShadowActivity.PermissionsRequest> answered = Collections.newSetFromMap(new IdentityHashMap<>());
    private ShadowActivity.PermissionsRequest pending;
    private ShadowActivity.IntentForResult picking;
    private Activity picker;
    private Activity asker;
    private int pictures;
    private final int[] volumes = {-1, -1, -1};
    private final Map<String, NotificationListenerService> listeners = new java.util.HashMap<>();
    private int toasts;
    private boolean rows;

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void phone() throws Exception {
        run();
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-xlarge-land-xhdpi")
    public void tablet() throws Exception {
        run();
    }

    private void run() throws Exception {
        String all = System.getProperty("device.args");
        List<String> args = all.isEmpty() ? List.of() : Arrays.asList(all.split("\n", -1));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<String> denied = new ArrayList<>();
        String[] preferences = new String[2];
        Robolectric.buildContentProvider(ContactsProvider.class).create(ContactsContract.AUTHORITY);
        Robolectric.buildContentProvider(LauncherPreferencesProvider.class).create(LauncherPreferencesProvider.AUTHORITY);
        ComponentName launcher = new ComponentName(app, DisplayedContactAccountsActivity.class);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, new IntentFilter("device.launcher.DISPLAYED_CONTACT_ACCOUNTS"));
        List<String[]> steps = new ArrayList<>();
        for (int i = 0; i < args.size(); i++) {
            String option = args.get(i);
            switch (option) {
                case "--tablet":
                    break;
                case "--rows":
                    rows = true;
                    break;
                case "--back":
                case "--grant":
                case "--deny":
                    steps.add(new String[] {option, null});
                    break;
                case "--tap":
                case "--long-tap":
                case "--type":
                case "--pick":
                case "--battery":
                case "--notify":
                case "--unnotify":
                    steps.add(new String[] {option, args.get(++i)});
                    break;
                case "--contacts":
                    ContactsProvider.seed(app.getContentResolver(), new File(args.get(++i)));
                    addAccounts();
                    break;
                case "--name-format":
                    preferences[0] = args.get(++i);
                    break;
                case "--accounts":
                    preferences[1] = args.get(++i);
                    break;
                case "--deny-permission":
                    String permission = args.get(++i);
                    denied.add(permission.contains(".") ? permission : "android.permission." + permission);
                    break;
                case "--action":
                    intent.setAction(args.get(++i)).removeCategory(Intent.CATEGORY_LAUNCHER);
                    break;
                case "--component":
                    intent.setClassName(app.getPackageName(), args.get(++i));
                    break;
                case "--data":
                    intent.setDataAndType(Uri.parse(args.get(++i)), intent.getType());
                    break;
                case "--mime":
                    intent.setDataAndType(intent.getData(), args.get(++i));
                    break;
                case "--extra-string":
                case "--extra-long":
                case "--extra-bool":
                    String[] extra = args.get(++i).split("=", 2);
                    if (option.equals("--extra-string")) intent.putExtra(extra[0], extra[1]);
                    else if (option.equals("--extra-long")) intent.putExtra(extra[0], Long.parseLong(extra[1]));
                    else intent.putExtra(extra[0], Boolean.parseBoolean(extra[1]));
                    break;
                default:
                    throw new IllegalArgumentException("unknown option " + option);
            }
        }
        LauncherPreferencesProvider.seed(app.getContentResolver(), preferences[0], preferences[1]);
        battery("80");
        // Unlike Android, where runtime permissions stay ungranted until the user allows them,
        // every permission that the app's manifest requests is granted before launch, except those
        // named by --deny-permission.
        for (String permission : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions) {
            if (!denied.contains(permission)) shadowOf(app).grantPermissions(permission);
        }
        if (!open(intent, -1)) throw new IllegalArgumentException("no activity of the app handles " + intent);
        settle();
        show("start");
        if (rows) ContactsProvider.printRows(app.getContentResolver(), System.out);
        for (String[] step : steps) {
            if (stack.isEmpty()) {
                System.out.println("== the app has closed; not done: " + String.join(" ", step[0], step[1] == null ? "" : step[1]));
                break;
            }
            step(step[0], step[1]);
            settle();
            show(step[1] == null ? step[0].substring(2) : step[0].substring(2) + " " + step[1]);
            if (rows && !stack.isEmpty()) ContactsProvider.printRows(app.getContentResolver(), System.out);
        }
        System.out.println("== the contacts provider's rows");
        ContactsProvider.printRows(app.getContentResolver(), System.out);
        try (android.database.Cursor cursor = app.getContentResolver().query(LauncherPreferencesProvider.PREFERENCES_URI, null, null, null, null)) {
            cursor.moveToFirst();
            System.out.println("== the launcher's preferences: name format " + cursor.getString(cursor.getColumnIndex(LauncherPreferencesProvider.COLUMN_NAME_FORMAT))
                    + ", displayed accounts \"" + cursor.getString(cursor.getColumnIndex(LauncherPreferencesProvider.COLUMN_IS_DISPLAY_CONTACT_ACCOUNTS)) + "\"");
        }
        System.out.println("== the analytics events");
        for (m1_2 event : FirebaseAnalytics.getInstance(app).a_3.events) System.out.println("  " + event.name + " " + event.params);
    }

    private Activity top() {
        return stack.peek().controller.get();
    }

    private boolean open(Intent intent, int requestCode) throws ClassNotFoundException {
        // Unlike Android, which would start another app's activity or show a chooser when several
        // activities match, only the app's own activities are opened here, and the first match is
        // taken; an intent that none of them handles is printed by leave as leaving the app.
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(intent, 0)) {
            if (!info.activityInfo.packageName.equals(app.getPackageName())) continue;
            Class<? extends Activity> type = Class.forName(info.activityInfo.name, true, app.getClassLoader()).asSubclass(Activity.class);
            Screen caller = stack.peek();
            if (caller != null) caller.controller.pause();
            stack.push(new Screen(Robolectric.buildActivity(type, new Intent(intent).setClassName(app.getPackageName(), info.activityInfo.name)).setup(), requestCode));
            if (caller != null) caller.controller.stop();
            System.out.println("== opens " + info.activityInfo.name);
            return true;
        }
        return false;
    }

    private void close(Screen screen) {
        boolean wasTop = screen == stack.peek();
        stack.remove(screen);
        Screen caller = stack.peek();
        if (!wasTop) {
            screen.controller.destroy();
            return;
        }
        screen.controller.pause();
        if (caller != null) {
            caller.controller.restart();
            ShadowActivity child = shadowOf(screen.controller.get());
            if (screen.requestCode >= 0) shadowOf(caller.controller.get()).internalCallDispatchActivityResult(null, screen.requestCode, child.getResultCode(), child.getResultIntent());
            caller.controller.resume().topActivityResumed(true);
        }
        screen.controller.stop().destroy();
        System.out.println("== closes " + screen.controller.get().getClass().getName());
    }

    private void settle() throws Exception {
        for (int quiet = 0, round = 0; quiet < 8 && round < 300 && !stack.isEmpty(); quiet++, round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(40);
            if (announceVolumes()) quiet = -1;
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                if (thread.getKey().getState() == Thread.State.RUNNABLE && thread.getKey().getName().matches("DefaultDispatcher-worker.*|pool-.*|AsyncTask.*")) quiet = -1;
                // The image loader's work counts in any state, as its decode may wait on the provider or on class loading.
                if (Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().startsWith("app.imageloader."))) quiet = -1;
            }
            ShadowActivity.IntentForResult started;
            while ((started = shadowOf(app).getNextStartedActivityForResult()) != null) {
                quiet = -1;
                if (!PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction()) && !open(started.intent, started.requestCode)) leave(started);
            }
            for (Screen screen : new ArrayList<>(stack)) {
                if (screen.controller.get().isFinishing()) {
                    close(screen);
                    quiet = -1;
                }
            }
            if (stack.isEmpty()) break;
            ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
            if (request != null && request != pending && !answered.contains(request)) {
                boolean granted = true;
                for (String permission : request.requestedPermissions) granted &= top().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
                pending = request;
                asker = top();
                if (granted) answer(true);
                quiet = -1;
            }
        }
    }

    private void leave(ShadowActivity.IntentForResult started) {
        Intent intent = started.intent;
        if (started.requestCode >= 0 && Arrays.asList(Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK, Intent.ACTION_OPEN_DOCUMENT).contains(intent.getAction())) {
            picking = started;
            picker = top();
        }
        StringBuilder extras = new StringBuilder();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            for (String key : bundle.keySet()) extras.append(' ').append(key).append('=').append(bundle.get(key) instanceof Object[] ? Arrays.toString((Object[]) bundle.get(key)) : bundle.get(key));
        }
        System.out.println("== leaves the app: action=" + intent.getAction() + " data=" + intent.getData() + " type=" + intent.getType()
                + " package=" + intent.getPackage() + (intent.getComponent() == null ? "" : " component=" + intent.getComponent().flattenToShortString())
                + " extras={" + extras.toString().trim() + "}" + (started.requestCode >= 0 ? " requestCode=" + started.requestCode : ""));
    }

    private void answer(boolean grant) {
        if (pending == null) throw new IllegalStateException("no permission request is pending");
        String[] permissions = pending.requestedPermissions;
        int[] results = new int[permissions.length];
        for (int i = 0; i < permissions.length; i++) {
            if (grant) shadowOf(app).grantPermissions(permissions[i]);
            results[i] = asker.checkSelfPermission(permissions[i]);
        }
        answered.add(pending);
        int requestCode = pending.requestCode;
        pending = null;
        Intent data = new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        // As on a device, the asker is paused under the system's permission screen and resumed when it closes.
        Screen screen = stack.isEmpty() || top() != asker ? null : stack.peek();
        if (screen != null) screen.controller.pause();
        shadowOf(asker).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode, Activity.RESULT_OK, data);
        if (screen != null) screen.controller.resume();
    }

    private void step(String step, String argument) {
        System.out.println("== step " + step + (argument == null ? "" : " " + argument));
        Dialog dialog = dialog();
        switch (step) {
            case "--tap":
            case "--long-tap":
                View view = find(argument);
                for (View target = view; target != null; target = target.getParent() instanceof View ? (View) target.getParent() : null) {
                    if (step.equals("--tap") ? target.isClickable() : target.isLongClickable()) {
                        if (step.equals("--tap")) target.performClick();
                        else target.performLongClick();
                        return;
                    }
                    if (target.getParent() instanceof AdapterView) {
                        AdapterView<?> list = (AdapterView<?>) target.getParent();
                        int position = list.getPositionForView(target);
                        if (step.equals("--tap")) list.performItemClick(target, position, list.getItemIdAtPosition(position));
                        else if (list.getOnItemLongClickListener() != null) list.getOnItemLongClickListener().onItemLongClick(list, target, position, list.getItemIdAtPosition(position));
                        return;
                    }
                }
                if (step.equals("--tap") && touch(view)) return;
                System.out.println("  nothing there takes a " + step.substring(2));
                return;
            case "--type":
                String[] typed = argument.split("=", 2);
                TextView field = (TextView) find(typed[0]);
                field.requestFocus();
                field.append(typed[1]);
                return;
            case "--pick":
                if (picking == null || picker != top()) throw new IllegalStateException("no file is being picked");
                int requestCode = picking.requestCode;
                picking = null;
                // The picked file comes back as a file: URI, unlike a document picked through
                // ACTION_OPEN_DOCUMENT on Android, which comes back as a content: URI.
                shadowOf(picker).internalCallDispatchActivityResult(null, requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(argument).getAbsoluteFile())));
                return;
            case "--battery":
                battery(argument);
                return;
            case "--notify":
            case "--unnotify":
                notification(step.equals("--notify"), argument);
                return;
            case "--back":
                if (dialog != null) dialog.onBackPressed();
                else top().onBackPressed();
                return;
            default:
                answer(step.equals("--grant"));
        }
    }

    /** As on a device, the accounts that the contacts sync with are the device's accounts, with contacts sync on. */
    private void addAccounts() {
        String[] columns = {ContactsContract.RawContacts.ACCOUNT_TYPE, ContactsContract.RawContacts.ACCOUNT_NAME};
        try (android.database.Cursor cursor = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, columns, columns[0] + " IS NOT NULL", null, null)) {
            while (cursor.moveToNext()) {
                Account account = new Account(cursor.getString(1), cursor.getString(0));
                AccountManager.get(app).addAccountExplicitly(account, null, null);
                ContentResolver.setSyncAutomatically(account, ContactsContract.AUTHORITY, true);
            }
        }
    }

    /** A finger down and up at the view's centre, for views that follow touches rather than clicks. */
    private boolean touch(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        boolean handled = view.getRootView().dispatchTouchEvent(down);
        view.getRootView().dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        return handled;
    }

    /** The battery as the device reports it: its level, and ",charging" while plugged in. */
    private void battery(String state) {
        String[] parts = state.split(",");
        int level = Integer.parseInt(parts[0]);
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, level);
        // Android's ACTION_BATTERY_CHANGED broadcast also carries the battery's status, health,
        // voltage and temperature, while this one carries only the level, a scale of 100, and AC
        // plugged or unplugged.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_PLUGGED, parts.length > 1 && parts[1].equals("charging") ? BatteryManager.BATTERY_PLUGGED_AC : 0));
    }

    /** Another app posts ("PACKAGE,KEY=VALUE,...") or removes ("PACKAGE") its notification, and the app's notification listeners hear it. */
    private void notification(boolean post, String argument) {
        String[] parts = argument.split(",");
        Notification notification = new Notification();
        for (int i = 1; i < parts.length; i++) {
            String[] extra = parts[i].split("=", 2);
            notification.extras.putString(extra[0], extra[1]);
        }
        StatusBarNotification sbn = new StatusBarNotification(parts[0], parts[0], 1, null, 0, 0, 0, notification, Process.myUserHandle(), System.currentTimeMillis());
        // Unlike Android, which binds only the notification listeners that the user has given
        // notification access, every listener service the app declares hears the notification
        // here, each created on first use and kept in listeners.
        for (ResolveInfo info : app.getPackageManager().queryIntentServices(new Intent(NotificationListenerService.SERVICE_INTERFACE).setPackage(app.getPackageName()), 0)) {
            if (!listeners.containsKey(info.serviceInfo.name)) {
                try {
                    listeners.put(info.serviceInfo.name, Robolectric.buildService(Class.forName(info.serviceInfo.name).asSubclass(NotificationListenerService.class)).create().get());
                } catch (ClassNotFoundException e) {
                    throw new IllegalStateException(e);
                }
            }
            if (post) listeners.get(info.serviceInfo.name).onNotificationPosted(sbn);
            else listeners.get(info.serviceInfo.name).onNotificationRemoved(sbn);
        }
    }

    /** As Android does, a stream volume that changed is announced through the system settings, whose observers hear it. */
    private boolean announceVolumes() {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Only these three streams are watched, while Android also records and announces a volume
        // change on other streams, such as the ring stream.
        String[] names = {"volume_music", "volume_alarm", "volume_notification"};
        int[] streams = {AudioManager.STREAM_MUSIC, AudioManager.STREAM_ALARM, AudioManager.STREAM_NOTIFICATION};
        boolean changed = false;
        for (int i = 0; i < streams.length; i++) {
            int volume = audio.getStreamVolume(streams[i]);
            if (volumes[i] >= 0 && volume != volumes[i]) {
                app.getContentResolver().notifyChange(Settings.System.getUriFor(names[i]), null);
                changed = true;
            }
            volumes[i] = volume;
        }
        return changed;
    }

    private Dialog dialog() {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            if (dialogs.get(i).isShowing()) return dialogs.get(i);
        }
        return null;
    }

    private View root() {
        Dialog dialog = dialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    private static void collect(View view, List<View> views) {
        if (!view.isShown()) return;
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), views);
        }
    }

    private View find(String name) {
        List<View> views = new ArrayList<>();
        collect(root(), views);
        String[] indexed = name.split("#(?=[0-9]+$)");
        int skip = indexed.length == 2 ? Integer.parseInt(indexed[1]) - 1 : 0;
        int id = app.getResources().getIdentifier(indexed[0], "id", app.getPackageName());
        if (id == 0) id = app.getResources().getIdentifier(indexed[0], "id", "android");
        for (View view : views) if (id != 0 && view.getId() == id && skip-- == 0) return view;
        for (View view : views) if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) return view;
        for (View view : views) if (view instanceof TextView && ((TextView) view).getText().toString().contains(name)) return view;
        for (View view : views) if (view instanceof TextView && ((TextView) view).getText().length() == 0 && ((TextView) view).getHint() != null && name.contentEquals(((TextView) view).getHint())) return view;
        for (View view : views) if (view.getContentDescription() != null && name.contentEquals(view.getContentDescription())) return view;
        throw new IllegalArgumentException("no view '" + name + "' on screen");
    }

    private String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "" : "  #" + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return "";
        }
    }

    private void print(View root, String indent) {
        List<View> views = new ArrayList<>();
        collect(root, views);
        for (View view : views) {
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println(indent + ((TextView) view).getText().toString().replace('\n', ' ') + idName(view));
            } else if (view instanceof EditText) {
                System.out.println(indent + "[" + (((EditText) view).getHint() == null ? "" : ((EditText) view).getHint()) + "]" + idName(view));
            } else if (!(view instanceof TextView) && view.isClickable() && view.getId() != View.NO_ID) {
                System.out.println(indent + "(button)" + idName(view));
            }
        }
    }

    private void show(String step) throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== the app has closed after " + step + (ShadowToast.shownToastCount() > toasts ? "; toast: " + ShadowToast.getTextOfLatestToast() : ""));
            toasts = ShadowToast.shownToastCount();
            return;
        }
        Activity activity = top();
        Dialog dialog = dialog();
        System.out.println("== screen after " + step + ": " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
        if (dialog != null) {
            System.out.println("  dialog:");
            print(dialog.getWindow().getDecorView(), "    ");
        }
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        if (pending != null) {
            System.out.println("  permission request (--grant or --deny): " + String.join(", ", pending.requestedPermissions));
        }
        if (picking != null && picker == activity) {
            System.out.println("  file request (--pick FILE): " + picking.intent.getType());
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            canvas.drawColor(0x99000000);
            canvas.translate((bitmap.getWidth() - window.getWidth()) / 2f, (bitmap.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        File file = new File("target/screens", String.format("%02d-%s.png", pictures++, step.replaceAll("[^A-Za-z0-9]+", "_")));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  picture: " + file.getPath());
    }
}
