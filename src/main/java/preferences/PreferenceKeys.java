package preferences;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

/**
 * Keys of the module's DataStore preferences.
 */
public final class PreferenceKeys {
    public static final Preferences.Key<String> key = PreferencesKeys.stringKey("key");
}
