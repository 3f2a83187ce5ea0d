// Stands in for the shrunk holder of the logger instance (a) that GlobalPreferencesReader logs through.
package da;

public final class a_2 {
    public static final app.contacts3.WarningLog a = new app.contacts3.WarningLog();
}
