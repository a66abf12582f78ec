package id.kubuku.kbk2935086.main;

import android.content.*;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class Main extends AppCompatActivity {
    public final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            getSharedPreferences("login", MODE_PRIVATE).edit().remove("logged_in").apply();
            startActivity(new Intent(Main.this, Login.class));
            finish();
        }
    };

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new SubMain()).commit();
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, new IntentFilter("BROADCAST_LOGOUT"));
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
    }
}
