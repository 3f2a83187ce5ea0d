package results;

/**
 * Cached in place of dock actions that failed to load: it is never shown and starts no reload.
 */
public final class Placeholder {
    public static final Placeholder INSTANCE = new Placeholder();
}
