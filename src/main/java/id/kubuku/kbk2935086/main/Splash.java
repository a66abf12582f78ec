package id.kubuku.kbk2935086.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import unnamed.SplashTimer;

public class Splash extends AppCompatActivity {
    public Splash context;
    public boolean loggedIn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        loggedIn = getSharedPreferences("login", MODE_PRIVATE).getBoolean("logged_in", false);
        new SplashTimer(this, 2000, 1000).start();
    }
}
