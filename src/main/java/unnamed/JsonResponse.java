/*
 * Immutable pair of status code and parsed body, both fixed when built.
 */
package unnamed;

import org.json.JSONObject;

/**
 * Answer of StringUtils.postJson: the HTTP status and the JSON body (empty when the body is not
 * JSON).
 */
public final class JsonResponse {
    public final int code;
    public final JSONObject data;

    public JsonResponse(int code, JSONObject data) {
        this.code = code;
        this.data = data;
    }
}
