// Stands in for Crashlytics' SettingsJsonTransform (buildFromJson).
package settings;

import app.contacts3.ContactsRepository;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettingsParser {
    AppSettings parseSettings(ContactsRepository timeProvider, JSONObject json) throws JSONException;
}
