package unnamed;

import org.json.JSONObject;

public interface ApiResponseListener {
    void onHomeDataLoaded(JSONObject json);
    void onLogoutResponse(JSONObject json);
}
