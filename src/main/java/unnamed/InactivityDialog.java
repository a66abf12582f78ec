package unnamed;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import id.kubuku.kbk2935086.R;

public class InactivityDialog extends AlertDialog.Builder {
    public CountDownTimer countdown;
    public final TextView secondsLeft;

    public InactivityDialog(Context context, Runnable onContinue) {
        super(context);
        secondsLeft = new TextView(context);
        secondsLeft.setPadding(48, 24, 48, 0);
        setView(secondsLeft);
        setCancelable(false);
        setPositiveButton(R.string.lanjutkan, (dialog, which) -> {
            countdown.cancel();
            onContinue.run();
        });
    }
}
