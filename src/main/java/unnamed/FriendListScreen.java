package unnamed;

import android.view.*;
import android.widget.*;

import androidx.appcompat.app.AlertDialog;

import id.kubuku.kbk2935086.R;
import id.kubuku.kbk2935086.main.ReadingPartner;

import org.json.JSONObject;

public class FriendListScreen extends ArrayAdapter<JSONObject> {
    public final ReadingPartner activity;

    public FriendListScreen(ReadingPartner activity) {
        super(activity, R.layout.item_friend);
        this.activity = activity;
    }

    @Override public View getView(int position, View row, ViewGroup parent) {
        if (row == null) {
            row = activity.getLayoutInflater().inflate(R.layout.item_friend, parent, false);
        }
        JSONObject friend = getItem(position);
        ((TextView) row.findViewById(R.id.friendName)).setText(friend.optString("nama"));
        row.findViewById(R.id.deleteButton).setOnClickListener(v -> new AlertDialog.Builder(activity)
                .setMessage(R.string.hapus_teman)
                .setPositiveButton(R.string.hapus, new FriendDeleteRequest(this, activity.qr, friend.optString("id_friend")))
                .show());
        return row;
    }
}
