// Replacement for the JSON helper that NativeTS uses, handing on to org.json.
package b.a;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    private JSONObject object = new JSONObject();

    // True only for text that holds a JSON object.
    public boolean parse(String json) {
        try {
            object = new JSONObject(json);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public String getString(String key) {
        return object.optString(key, "");
    }

    public int getInt(String key) {
        return object.optInt(key, 0);
    }
}
