/*
 * Splash countdown that, when time is up, opens Main if the splash recorded a logged-in user and
 * Login otherwise, finishing the splash in both cases.
 */
package unnamed;

import android.content.Intent;
import android.os.CountDownTimer;

import id.kubuku.kbk2935086.main.Login;
import id.kubuku.kbk2935086.main.Main;
import id.kubuku.kbk2935086.main.Splash;

public class SplashTimer extends CountDownTimer {
    public final Splash splash;

    public SplashTimer(Splash splash, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.splash = splash;
    }

    @Override
    public final void onFinish() {
        Splash splash = this.splash;
        boolean loggedIn = splash.loggedIn;
        Splash context = splash.context;
        if (!loggedIn) {
            splash.startActivity(new Intent(context, Login.class));
            splash.finish();
            return;
        }
        splash.startActivity(new Intent(context, Main.class));
        splash.finish();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
    }
}
