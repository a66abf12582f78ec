package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class BroadcastSender {
    public static void send(String action, LocalBroadcastManager manager) {
        manager.sendBroadcast(new Intent(action));
    }
}
