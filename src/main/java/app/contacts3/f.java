package app.contacts3;

/**
 * Logger under its shrunk name: P logs its arguments through ContactsRepository's fan-out.
 */
public final class f {
    public static void P(Object... args) {
        ContactsRepository.logWarning(args);
    }
}
