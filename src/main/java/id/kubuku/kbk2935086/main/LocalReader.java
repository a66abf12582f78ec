package id.kubuku.kbk2935086.main;

import android.os.Bundle;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.*;

import id.kubuku.kbk2935086.R;
import id.kubuku.kbk2935086.utilities.KBADownloader;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;

import unnamed.*;

public class LocalReader extends AppCompatActivity {
    public LocalReader context;
    public View contentLoading, prevButton, headerPolygon, footerPolygon;
    public TextView pageCounter, headerText, footerText;
    public ProgressBar pageIndicator;
    public ReaderView readerView;
    public String searchResult;
    public int searchPage = -1;
    public AlertDialog inactivityDialog;
    public long inactivityTimeout = 120000L;
    public final Runnable inactivityCheck = new LocalReaderRunnable(this, 10);

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_local_reader);
        contentLoading = findViewById(R.id.contentLoading);
        prevButton = findViewById(R.id.prevButton);
        pageCounter = findViewById(R.id.pageCounter);
        pageIndicator = findViewById(R.id.pageIndicator);
        headerText = findViewById(R.id.headerText);
        headerPolygon = findViewById(R.id.headerPolygon);
        footerText = findViewById(R.id.footerText);
        footerPolygon = findViewById(R.id.footerPolygon);
        readerView = findViewById(R.id.readerView);
        prevButton.setOnClickListener(v -> {
            readerView.moveToPrevious();
            showPage();
        });
        findViewById(R.id.nextButton).setOnClickListener(v -> {
            readerView.moveToNext();
            showPage();
        });
        findViewById(R.id.closeButton).setOnClickListener(v -> new LocalReaderRunnable(this, 11).run());

        String bookId = getIntent().getStringExtra("book_id");
        File file = new File(getFilesDir(), bookId + ".kba");
        if (file.exists()) {
            openBook(file);
        } else {
            new KBADownloader(this, file).download("https://api.example/api/book/" + bookId);
        }
        onUserInteraction();
    }

    public void openBook(File file) {
        try {
            JSONObject book = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            readerView.setPages(book.getJSONArray("halaman"));
            headerText.setText(book.optString("judul"));
        } catch (Exception e) {
            new LocalReaderRunnable(this, 11).run();
            return;
        }
        showPage();
        new LocalReaderRunnable(this, 0).run();
        for (int action : new int[] {2, 4, 5, 6, 7, 8}) {
            readerView.postDelayed(new LocalReaderRunnable(this, action), 3000);
        }
    }

    public void showPage() {
        int page = readerView.getDisplayedViewIndex() + 1;
        new LocalReaderRunnable(this, page == 1 ? 1 : 3).run();
        pageCounter.setText(page + " / " + readerView.pages.length);
        pageIndicator.setMax(readerView.pages.length);
        pageIndicator.setProgress(page);
        footerText.setText(String.valueOf(page));
    }

    // Each touch starts the wait for inactivity again.
    @Override public void onUserInteraction() {
        readerView.removeCallbacks(inactivityCheck);
        readerView.postDelayed(inactivityCheck, inactivityTimeout);
    }

    public void exitReader() {
        finish();
    }
}
