package cc.sylerel.framework.util;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

	/** The JSON object the text holds, or null when it holds none. */
	public static JSONObject toJSON(String json) {
		try {
			return new JSONObject(json);
		} catch (JSONException e) {
			return null;
		}
	}
}
