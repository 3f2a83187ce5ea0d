/*
 * Maps a JSON value to a TaskSource, possibly failing with JSONException.
 */
package tasks;

import org.json.JSONException;

public interface JsonMapper {
    TaskSource convert(Object json) throws JSONException;
}
