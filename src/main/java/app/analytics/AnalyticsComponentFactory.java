/*
 * Stateless singleton that builds a component by passing the container straight to the analytics
 * connector registrar's getComponents lambda.
 */
package app.analytics;

import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import d5.d_2;

public final class AnalyticsComponentFactory implements d_2 {
    public static final AnalyticsComponentFactory INSTANCE = new AnalyticsComponentFactory();

    @Override
    public final Object c(o5.b_2 container) {
        return AnalyticsConnectorRegistrar._lambda$getComponents$0(container);
    }
}
