// Stands in for the measurement library's event-name tables: c = the short names events carry, a = their public names; static c maps a name from one table to the other, or null.
package u3;

public final class u1_2 {
    public static final String[] c = {"_ae", "_e", "_s", "_f", "_v", "_ab", "_vs", "_cd", "_ui", "_au", "_ou"};
    public static final String[] a = {"app_exception", "user_engagement", "session_start", "first_open", "first_visit",
            "app_background", "screen_view", "app_clear_data", "app_remove", "app_update", "os_update"};

    public static String c(String name, String[] from, String[] to) {
        for (int i = 0; i < from.length && i < to.length; i++) {
            if (from[i].equals(name)) {
                return to[i];
            }
        }
        return null;
    }
}
