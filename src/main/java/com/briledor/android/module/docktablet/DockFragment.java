package com.briledor.android.module.docktablet;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.bindings.ToolbarBinding;

import callbacks.Callback;

import com.briledor.android.contacts.R;
import com.briledor.android.module.docktablet.volume.VolumeControlsView;

import base.ControlsState;
import base.ControlsStateHolder;
import dock.FragmentObserver;
import dock.ObserverAdapter;
import dock.RequestPermissionsEvent;

import java.lang.reflect.Method;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import app.contacts.ContactLauncher;

import menu.LayoutConfig;
import menu.MenuFragment;

import state.SingleViewBinding;

import app.ui.UiUtils;

import app.net.tls.ViewUtils;

import volumedialog.VolumeChangeListener;
import volumedialog.VolumeDialog;

/**
 * Displays the tablet dock view and opens system surfaces for tablet dock actions.
 */
public final class DockFragment extends MenuFragment implements RequestPermissionsEvent, VolumeChangeListener {
    /**
     * Set in onCreate and used without a null check by showVolumeDialog, so dock callbacks must not
     * arrive before onCreate has run.
     */
    public DockViewModel viewModel;
    /**
     * Holds the dock view only between onViewCreated and onDestroyView; stays null when the layout has no dock
     * view.
     */
    public SingleViewBinding dockBinding;
    /**
     * Created on first use and reused by later calls.
     */
    public VolumeDialog volumeDialog;

    /**
     * Creates the dock view model, ties it to this fragment's lifecycle and observes its state.
     *
     * @param savedInstanceState Previously saved Fragment state, or null for a fresh Fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application application = requireActivity().getApplication();
        DockViewModel model = new DockViewModel(application);
        viewModel = model;
        // Registers the view model as an observer of this fragment's lifecycle.
        getLifecycle().addObserver(model);

        model.controls.observe(this, new FragmentObserver(this, 0));
        Callback volumeCallback = new Callback(2, this);
        model.volumeState.observe(this, new ObserverAdapter(volumeCallback, 0));
        model.notificationBadge.observe(this, new FragmentObserver(this, 1));
    }

    /**
     * Creates the fragment view for the tablet dock layout.
     *
     * @param inflater Layout inflater used to render this fragment view.
     *
     * @param container Parent view that will receive the fragment view, or null during inflation without a parent.
     *
     * @param savedInstanceState Previously saved Fragment state, or null for a fresh Fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Clears fragment view references after the view hierarchy is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropped so the fragment keeps no reference to a destroyed view hierarchy.
        dockBinding = null;
    }

    /**
     * Resolves the tablet dock view and connects it to fragment callbacks.
     *
     * @param view Root view created for this fragment.
     *
     * @param savedInstanceState Previously saved Fragment state, or null for a fresh Fragment.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bottom binding wins when both exist. The dock must be the first child of the content
        // layout, or dockBinding stays null and no dock click reaches this fragment.
        ToolbarBinding holder = bottomBinding != null ? bottomBinding : endBinding;
        var content = holder != null ? holder.contentLayout : null;
        View child = content != null ? content.getChildAt(0) : null;
        DockView dockView = (child instanceof DockView) ? (DockView) child : null;
        dockBinding = dockView != null ? new SingleViewBinding(7, dockView) : null;
        if (dockBinding != null) {
            DockView boundDockView = (DockView) dockBinding.view;
            boundDockView.setListener(this);
        }
    }

    /**
     * Opens AnyDesk in the ORANGE state, otherwise the online guide matching the device type and language.
     */
    @Override
    public void openHelp() {
        var launcher = UiUtils.permissionHelper;
        // In the ORANGE state no analytics event is logged, and without a context nothing opens.
        switch (ControlsStateHolder.state) {
            case ORANGE:
                Context assistanceContext = getContext();
                if (assistanceContext != null) {
                    Intent intent = assistanceContext.getPackageManager().getLaunchIntentForPackage("com.anydesk.anydeskandroid");
                    ContactLauncher.startActivityWithTransition(launcher, assistanceContext, intent, 28);
                    return;
                }
                break;
            default:
                // Logged before the context check, so the event is recorded even when nothing
                // opens.
                ViewUtils.logAnalyticsEvent(getContext(), "start_dock_briledor_help", null, 252);
                Context context = getContext();
                if (context != null) {
                    String link;
                    // Tablets pick the guide by the default locale's language. "en" and "de" get
                    // their own pages and every other language falls back to the French page.
                    // Other devices get one page whatever the language.
                    if (context.getResources().getBoolean(R.bool.isTablet)) {
                        String lang = Locale.getDefault().getLanguage();
                        if (Intrinsics.areEqual(lang, "en")) {
                            link = "https://www.guides.example/tablet_fiches_pratiques/205";
                        } else if (Intrinsics.areEqual(lang, "de")) {
                            link = "https://www.guides-de.example/leitfaden";
                        } else {
                            link = "https://www.guides-fr.example/tablet_fiches_pratiques/205";
                        }
                    } else {
                        link = "https://www.guides.example/link/tablet/smartphone-tutorials";
                    }
                    // Opens the link in the package that handles plain web links.
                    String packageName = ContactLauncher.resolveDefaultPackage(context, new Intent("android.intent.action.VIEW", Uri.parse("http://")));
                    // A null package name leaves the intent unrestricted, as Intent.setPackage
                    // allows, so the system picks the handler.
                    Intent browserIntent = new Intent("android.intent.action.VIEW").setPackage(packageName).setData(Uri.parse(link));
                    ContactLauncher.startActivityWithTransition(launcher, context, browserIntent, 60);
                }
                break;
        }
    }

    /**
     * Opens the tablet battery settings entry point.
     */
    @Override
    public void openBatterySettings() {
        var launcher = UiUtils.permissionHelper;
        // Logged before the context check, so the event is recorded even when nothing opens.
        ViewUtils.logAnalyticsEvent(getContext(), "start_dock_battery", null, 252);

        Context context = getContext();
        if (context != null) {
            // ORANGE opens the settings app's main screen rather than the battery usage screen. A
            // null launch intent opens nothing.
            if (ControlsStateHolder.state == ControlsState.ORANGE) {
                var intent = context.getPackageManager().getLaunchIntentForPackage("com.android.settings");
                if (intent != null) {
                    ContactLauncher.startActivityWithTransition(launcher, context, intent, 24);
                }
            } else {
                ContactLauncher.startActivityByAction(24, context, "android.intent.action.POWER_USAGE_SUMMARY");
            }
        }
    }

    /**
     * Opens the tablet clock entry point.
     */
    @Override
    public void openClock() {
        ViewUtils.logAnalyticsEvent(getContext(), "start_dock_clock", null, 252);

        Context context = getContext();
        if (context != null) {
            var intent = new Intent("android.intent.action.SHOW_ALARMS");
            ContactLauncher.startActivitySafely(context, intent, false, null, null, true);
        }
    }

    /**
     * Describes the root layout resource for this tablet dock fragment.
     */
    @Override
    public LayoutConfig getConfig() {
        return new LayoutConfig(R.layout.dock_tablet_fragment_dock, 4094);
    }

    /**
     * Opens the tablet Wi-Fi settings entry point.
     */
    @Override
    public void openWifiSettings() {
        ViewUtils.logAnalyticsEvent(getContext(), "start_dock_wifi", null, 252);

        Context context = getContext();
        if (context != null) {
            ContactLauncher.startActivityByAction(24, context, "android.settings.WIFI_SETTINGS");
        }
    }

    /**
     * Shows the volume dialog and fills its controls with the current volume state.
     */
    @Override
    public void showVolumeDialog() {
        // Without a context the dialog stays null, so the next call tries again to create it.
        if (volumeDialog == null) {
            Context context = getContext();
            volumeDialog = context != null ? new VolumeDialog(context) : null;
        }
        if (volumeDialog != null) {
            volumeDialog.show();
        }
        // Controls are filled after show(). A null state leaves them as they were. The listener is
        // set again on every call.
        final app.devicestate.DeviceState state = (app.devicestate.DeviceState) viewModel.volumeState.getValue();
        if (state != null) {
            if (volumeDialog != null) {
                ((VolumeControlsView) volumeDialog.binding.p).applyDeviceInfo(state);
            }
        }
        if (volumeDialog != null) {
            ((VolumeControlsView) volumeDialog.binding.p).setListener(this);
        }
        ViewUtils.logAnalyticsEvent(getContext(), "start_dock_volume_dialog", null, 252);
    }

    /**
     * Expands the system notification panel.
     */
    @Override
    public void openStatusBar() {
        ViewUtils.logAnalyticsEvent(getContext(), "start_dock_status_bar", null, 252);

        Context context = getContext();
        if (context != null) {
            try {
                // expandNotificationsPanel is not part of the public SDK, so it is reached by
                // reflection. Any failure, such as a missing method or a denied permission, is
                // only printed and the tap does nothing.
                Object statusBarService = context.getSystemService("statusbar");
                Class<?> statusBarManager = Class.forName("android.app.StatusBarManager");
                Method method = statusBarManager.getMethod("expandNotificationsPanel");
                method.invoke(statusBarService);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
