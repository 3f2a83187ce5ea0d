// Stands in for Crashlytics' SettingsJsonTransform: builds the settings from their JSON.
package app.backoff;

import app.contacts3.ContactsRepository;

import org.json.JSONObject;

public interface SettingsFactory {
    BackoffPolicy createSettings(ContactsRepository currentTimeProvider, JSONObject json);
}
