// Stands in for the measurement SDK's API that the analytics connector calls.
package app.measurement;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface MeasurementApi {
    long generateId();

    void logEvent(String origin, String name, Bundle params);

    int getMaxUserProperties(String origin);

    void endSession(String origin);

    String getAppInstanceId();

    void setDefaultEventParameters(Bundle params);

    String getAppId();

    List getConditionalUserProperties(String origin, String name);

    void beginSession(String origin);

    Map getUserProperties(String origin, String name, boolean includeInternal);

    String getCurrentScreenName();

    void setConditionalUserProperty(String origin, String name, Bundle value);

    String getCurrentScreenClass();
}
