// Stands in for the analytics connector's component registrar: its component lambda gives the measurement client of the container's Context.
package com.google.firebase.analytics.connector.internal;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class AnalyticsConnectorRegistrar {
    public static Object _lambda$getComponents$0(o5.b_2 container) {
        return FirebaseAnalytics.getInstance((Context) container.a(Context.class)).a_3;
    }
}
