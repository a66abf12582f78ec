/*
 * Performs a friend removal: it shows a progress dialog, then posts the QR value and the friend id
 * to the delete endpoint through the activity's helper.
 */
package unnamed;

import androidx.appcompat.app.AlertDialog;

import id.kubuku.kbk2935086.main.ReadingPartner;

import okhttp3.FormBody;

public class FriendDeleteRequest implements ConfirmAction {
    public final FriendListScreen screen;
    public final String qrCode;
    public final String friendId;

    public FriendDeleteRequest(FriendListScreen screen, String qrCode, String friendId) {
        this.screen = screen;
        this.qrCode = qrCode;
        this.friendId = friendId;
    }

    @Override
    public final void deleteFriend() {
        FriendListScreen friendListScreen = screen;
        ReadingPartner readingPartner = friendListScreen.activity;
        ProgressDialogBuilder dialogBuilder = new ProgressDialogBuilder(readingPartner.context);
        dialogBuilder.setProgressText(readingPartner.getString(2131952724));
        AlertDialog progressDialog = dialogBuilder.create();
        progressDialog.show();
        FormBody formBody = new FormBody.Builder().add("qr", qrCode).add("id_friend", friendId).build();
        ReadingPartner readingPartner2 = friendListScreen.activity;
        readingPartner2.helper.post("https://api.example/api/wl/deleteFriendlist", formBody, new FriendDeleteCallback(readingPartner2), progressDialog);
    }
}
