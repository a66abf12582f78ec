package unnamed;

import android.content.DialogInterface;

public interface ConfirmAction extends DialogInterface.OnClickListener {
    void deleteFriend();

    @Override default void onClick(DialogInterface dialog, int which) {
        deleteFriend();
    }
}
