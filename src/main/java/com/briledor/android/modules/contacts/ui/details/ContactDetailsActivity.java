/*
 * Shows a contact's details in an activity whose theme and navigation graph depend on the
 * "viewMode" intent extra: "popup" selects the popup variant, and any other value or a missing
 * extra falls back to "normal". onCreate sets the theme before super.onCreate, inflates the
 * layout, on non-tablets draws the window behind transparent system bars, then calls
 * navigateToGraph. navigateToGraph finds the NavController above the fragment container and sets
 * the chosen graph with the intent extras as arguments. onNewIntent replaces the intent before
 * repeating that step, and both lifecycle callbacks send an analytics event.
 */
package com.briledor.android.modules.contacts.ui.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import sequence.FilteredIterator;
import sequence.FilteredSequence;
import sequence.GeneratedSequence;
import sequence.Sequences;
import sequence.TransformedSequence;

import com.briledor.android.contacts.R;

import logging.Logs;

import androidx.navigation.NavController;
import navigation.NavFinders;
import androidx.navigation.NavInflater;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;

import base.BaseActivity;

import java.util.Objects;
import java.util.WeakHashMap;

import keyboard.ViewInsetsHelper;

import views.ViewInsets;
import viewcompat.WindowCompatHelper;
import viewcompat.ViewTags;
import viewcompat.LegacyInsetsController;
import viewcompat.InsetsControllerApi30;
import viewcompat.InsetsControllerApi35;

import log.Logger;

import listeners.InsetsListener;

import common.AnalyticsLogger;
import common.WindowUtils;

import windowinsets.BaseInsetsController;

public final class ContactDetailsActivity extends BaseActivity {
    public final void navigateToGraph() {
        // Copies the intent action into the extras so it reaches the start destination, since
        // setGraph below receives only the extras.
        getIntent().putExtra("action", getIntent().getAction());
        
        String viewMode = getIntent().getStringExtra("viewMode");
        // Normalises the extra, e.g. "popup" stays "popup" while null, "normal" or an unknown
        // value like "full" becomes "normal", so only two cases reach the check further down.
        switch ((viewMode != null) ? viewMode : "normal") {
            case "popup": viewMode = "popup"; break;
            default: viewMode = "normal"; break;
        }
        
        Logger logger = Logs.logger;
        Objects.toString(getIntent().getExtras());
        Object[] args = new Object[0];
        logger.getClass();
        Logger.log(args);
                
        // Recherche du NavController en remontant la hiérarchie des vues
        View view = requireViewById(R.id.mainFragmentContainerView2);
        // Generates the container and then each of its parents in turn, maps each through
        // navControllerFinder, drops nulls and keeps the first controller found, the one nearest
        // the container.
        GeneratedSequence viewHierarchy = Sequences.generate(view, NavFinders.parentFinder);
        NavFinders navControllerFinder = NavFinders.navControllerFinder;
        FilteredSequence navControllers = Sequences.filterNotNull(new TransformedSequence(viewHierarchy, navControllerFinder, 1));
        FilteredIterator iterator = new FilteredIterator(navControllers);
        NavController navController = (NavController) (!iterator.hasNext() ? null : iterator.next());
        
        // Without a controller there is no graph to set, so the activity fails at once.
        if (navController == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on 2131296736");
        }
        
        int graphId;
        if (viewMode.equals("popup")) {
            graphId = R.navigation.contacts_app_contact_details_popup;
        } else {
            graphId = R.navigation.contacts_app_contact_details_normal;
        }
        Bundle extras = getIntent().getExtras();
        NavInflater navInflater = navController.getNavInflater();
        // Passing the extras as graph arguments hands the intent's values, including the copied
        // action, to the start destination.
        navController.setGraph(navInflater.inflate(graphId), extras);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Same normalisation as in navigateToGraph, repeated here because the theme must be chosen
        // before super.onCreate and setContentView inflate any views.
        String viewMode = getIntent().getStringExtra("viewMode");
        switch ((viewMode != null) ? viewMode : "normal") {
            case "popup": viewMode = "popup"; break;
            default: viewMode = "normal"; break;
        }
        if (viewMode.equals("popup"))
            setTheme(R.style.ContactDetailsTheme);
        else
            setTheme(R.style.BaseTheme);
        
        super.onCreate(savedInstanceState);

        setContentView(R.layout.contacts_app_activity_contact_details);

        // Disable safe areas
        if (!getResources().getBoolean(R.bool.isTablet)) {
            // Only non-tablet layouts draw behind the system bars; on tablets the window keeps its
            // default fitting and bar colours.
            WindowUtils.setDecorFitsSystemWindows(getWindow(), false);
            Window window = getWindow();
            View decorView = getWindow().getDecorView();
            ViewInsetsHelper insetsHelper = new ViewInsetsHelper(decorView);

            BaseInsetsController controller;
            // Chooses the insets controller by API level: one for 35 and above, one for 30 to 34,
            // and the legacy one below 30.
            if (Build.VERSION.SDK_INT >= 35) {
                controller = new InsetsControllerApi35(window, insetsHelper);
            } else if (Build.VERSION.SDK_INT >= 30) {
                controller = new InsetsControllerApi30(window, insetsHelper);
            } else {
                controller = new LegacyInsetsController(window, insetsHelper);
            }

            controller.setLightStatusBars(false);
            controller.setLightNavigationBars(false);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);

            // The contrast call is made only on API 29 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                WindowCompatHelper.enforceNavigationBarContrast(getWindow());
            }

            View view = findViewById(R.id.contact_details_root_container);
            InsetsListener insetsListener = new InsetsListener(8);
            WeakHashMap weakHashMap = ViewTags.tags;
            // The root container gets an insets listener because the window no longer fits system
            // windows on these devices.
            ViewInsets.setOnApplyWindowInsetsListener(view, insetsListener);
        }

        navigateToGraph();
        AnalyticsLogger.logEvent(this, "details_create", null, 252);
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come before navigateToGraph, which reads the view mode, action and extras
        // through getIntent(); otherwise the old intent would be used.
        setIntent(intent);
        navigateToGraph();
        // Setting an equal graph again keeps its screen, so the start screen is opened anew with the
        // new extras.
        NavController navController = ((NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainerView2)).getNavController();
        int startId = navController.getGraph().getStartDestinationId();
        // Popping up to the start destination inclusively removes it and everything above it, so
        // the back stack holds only the fresh start screen.
        navController.navigate(startId, getIntent().getExtras(), new NavOptions.Builder().setPopUpTo(startId, true).build());
    }

    @Override
    public final void onResume() {
        super.onResume();
        AnalyticsLogger.logEvent(this, "details_resume", null, 252);
    }
}
