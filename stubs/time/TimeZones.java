// Stands in for OkHttp's UTC time zone (okhttp3.internal.UTC).
package time;

import java.util.TimeZone;

public final class TimeZones {
    public static final TimeZone UTC = TimeZone.getTimeZone("GMT");
}
