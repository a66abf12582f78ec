package unnamed;

import android.widget.Toast;

import id.kubuku.kbk2935086.main.ReadingPartner;

import org.json.JSONObject;

public class FriendDeleteCallback implements ReaderHelper.ResponseListener {
    public final ReadingPartner activity;

    public FriendDeleteCallback(ReadingPartner activity) {
        this.activity = activity;
    }

    @Override public void onResponse(JSONObject json) {
        Toast.makeText(activity.context, json.optString("msg"), Toast.LENGTH_SHORT).show();
        if (json.optInt("code") == 200) {
            activity.loadFriends();
        }
    }
}
