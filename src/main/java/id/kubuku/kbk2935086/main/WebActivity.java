package id.kubuku.kbk2935086.main;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import id.kubuku.kbk2935086.R;

import unnamed.WebActivityViewClient;

public class WebActivity extends AppCompatActivity {
    public WebActivity context;
    public View progressBar;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_web);
        progressBar = findViewById(R.id.progressBar);
        WebView webView = findViewById(R.id.webView);
        webView.setWebViewClient(new WebActivityViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
