// Stands in for Crashlytics' CrashlyticsReport.
package l5;

public class b0_2 {
}
