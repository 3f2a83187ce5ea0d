/*
 * Shows the contact list screen and logs an analytics event on each create and resume. Only on
 * non-tablet devices (the isTablet resource is false) does it lay the window out edge to edge.
 * There it makes both system bars transparent and sets the status-bar appearance to light and the
 * navigation-bar appearance to not light. The controller that applies these appearances is chosen
 * by API level. Window insets on the root container are then handled by a TransportFilter
 * listener.
 */
package com.briledor.android.contacts.list;

import android.graphics.Color;
import transport.TransportFilter;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.briledor.android.contacts.R;

import base.BaseActivity;

import java.util.WeakHashMap;

import insets.InsetsControllerCompat;

import views.ViewInsets;
import views.ViewTags;
import views.WindowControllerApi30;
import views.WindowControllerApi35;
import views.WindowControllerDefault;
import views.WindowHelper;

import util.DecorHelper;
import app.net.tls.ViewUtils;

import windows.WindowController;

public final class ContactListActivity extends BaseActivity {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        WindowController windowController;
        super.onCreate(bundle);
        setContentView(R.layout.contacts_app_activity_contact_list);
        // Phones draw edge to edge behind transparent system bars
        if (!getResources().getBoolean(R.bool.isTablet)) {
            DecorHelper.set(getWindow(), false);
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            InsetsControllerCompat insetsControllerCompat = new InsetsControllerCompat(decorView);
            int sdkInt = Build.VERSION.SDK_INT;
            // The controller is chosen by API level: 35 and up uses the Api35 controller, 30 to 34
            // the Api30 one, and anything older the default one. For example, SDK 33 gets
            // WindowControllerApi30.
            if (sdkInt >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                windowController = new WindowControllerApi35(window, insetsControllerCompat);
            } else if (sdkInt >= Build.VERSION_CODES.R) {
                windowController = new WindowControllerApi30(window, insetsControllerCompat);
            } else {
                windowController = new WindowControllerDefault(window, insetsControllerCompat);
            }
            windowController.setAppearanceLightStatusBars(true);
            windowController.setAppearanceLightNavigationBars(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            // WindowHelper.configure is applied only on API 29 (Q) and newer.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowHelper.configure(getWindow());
            }
            View rootContainer = findViewById(R.id.contacts_root_container);
            TransportFilter transportFilter = new TransportFilter(29);
            WeakHashMap weakHashMap = ViewTags.tags;
            // Without this listener the edge-to-edge content would receive system-bar insets
            // unhandled; the root container is the view that gets them.
            ViewInsets.setOnApplyWindowInsetsListener(rootContainer, transportFilter);
        }
        ViewUtils.logAnalyticsEvent(this, "list_create", null, 252);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Logged on every resume, so returning to the list logs again even without a new onCreate.
        ViewUtils.logAnalyticsEvent(this, "list_resume", null, 252);
    }
}
