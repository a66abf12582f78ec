package id.kubuku.kbk2935086.main;

import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import id.kubuku.kbk2935086.R;

import okhttp3.FormBody;

import org.json.JSONArray;

import unnamed.*;

public class ReadingPartner extends AppCompatActivity {
    public ReadingPartner context;
    public final ReaderHelper helper = new ReaderHelper();
    public String qr;
    public FriendListScreen friendList;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_reading_partner);
        qr = getIntent().getStringExtra("qr");
        new ProfileHolder(findViewById(R.id.profileHeader), this);
        friendList = new FriendListScreen(this);
        ((ListView) findViewById(R.id.friendList)).setAdapter(friendList);
        loadFriends();
    }

    public void loadFriends() {
        helper.post("https://api.example/api/wl/friendlist", new FormBody.Builder().add("qr", qr).build(), json -> {
            friendList.clear();
            JSONArray data = json.optJSONArray("data");
            for (int i = 0; data != null && i < data.length(); i++) {
                friendList.add(data.optJSONObject(i));
            }
        }, null);
    }
}
