package id.kubuku.kbk2935086.main;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import id.kubuku.kbk2935086.R;

import unnamed.SplashTimer;

public class Splash extends AppCompatActivity {
    public Splash context;
    public boolean loggedIn;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        TextView name = new TextView(this);
        name.setText(R.string.app_name);
        setContentView(name);
        loggedIn = getSharedPreferences("login", MODE_PRIVATE).getBoolean("logged_in", false);
        new SplashTimer(this, 2000, 1000).start();
    }
}
