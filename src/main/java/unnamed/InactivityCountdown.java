package unnamed;

import android.os.CountDownTimer;

import id.kubuku.kbk2935086.R;

public class InactivityCountdown extends CountDownTimer {
    public final InactivityDialog dialog;
    public final Runnable onFinish;

    public InactivityCountdown(InactivityDialog dialog, long millisInFuture, long countDownInterval, Runnable onFinish) {
        super(millisInFuture, countDownInterval);
        this.dialog = dialog;
        this.onFinish = onFinish;
    }

    @Override public void onTick(long millisUntilFinished) {
        dialog.secondsLeft.setText(dialog.getContext().getString(R.string.sisa_waktu, (millisUntilFinished + 999) / 1000));
    }

    @Override public void onFinish() {
        onFinish.run();
    }
}
