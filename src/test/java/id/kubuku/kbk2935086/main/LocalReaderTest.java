package id.kubuku.kbk2935086.main;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.*;
import id.kubuku.kbk2935086.R;
import java.lang.reflect.Proxy;
import java.time.Duration;
import org.junit.Test;

public class LocalReaderTest extends AppTest {
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    LocalReader openBook() throws Exception {
        LocalReader reader = open(LocalReader.class, "book_id", "7");
        waitFor(() -> reader.readerView.pages.length == 4);
        return reader;
    }

    @Test public void downloadedBookOpensAndItsBarsHide() throws Exception {
        LocalReader reader = openBook();
        assertEquals("Senja di Pelabuhan", reader.headerText.getText().toString());
        assertEquals(GONE, reader.contentLoading.getVisibility());
        idle(3);
        assertEquals(GONE, reader.footerPolygon.getVisibility());
        assertEquals(4, open(LocalReader.class, "book_id", "7").readerView.pages.length);
        assertEquals(1, server.getRequestCount());
    }

    @Test public void pagingFollowsThePage() throws Exception {
        LocalReader reader = openBook();
        assertEquals(GONE, reader.prevButton.getVisibility());
        reader.findViewById(R.id.nextButton).performClick();
        assertEquals(VISIBLE, reader.prevButton.getVisibility());
        assertEquals("2 / 4 2", reader.pageCounter.getText() + " " + reader.footerText.getText());
    }

    @Test public void failedDownloadClosesTheReader() throws Exception {
        LocalReader unknown = open(LocalReader.class, "book_id", "404");
        waitFor(unknown::isFinishing);
        server.shutdown();
        LocalReader offline = open(LocalReader.class, "book_id", "7");
        waitFor(offline::isFinishing);
    }

    @Test public void inactivityAsksThenCloses() throws Exception {
        LocalReader reader = openBook();
        idle(120);
        reader.inactivityDialog.getButton(-1).performClick();
        idle(1);
        assertFalse(reader.inactivityDialog.isShowing() || reader.isFinishing());
        reader.onUserInteraction();
        idle(245);
        assertTrue(reader.isFinishing());
        LocalReader closed = open(LocalReader.class, "book_id", "7");
        closed.findViewById(R.id.closeButton).performClick();
        assertTrue(closed.isFinishing());
    }

    @Test public void webLinksGoToTheirScreens() {
        WebActivity web = open(WebActivity.class, "url", "https://web.example/read/7");
        WebView view = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        client.onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        assertEquals(GONE, web.progressBar.getVisibility());
        assertEquals("7", started(web).getStringExtra("book_id"));
        String[] links = {"gojek://bayar", "intent://gopay/bayar", "app://section_detail?id_section=5&title=Promo"};
        for (String link : links) {
            WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("getUrl") ? Uri.parse(link) : false);
            assertTrue(client.shouldOverrideUrlLoading(view, request));
        }
        assertEquals("Promo gojek://gopay/bayar gojek://bayar", started(web).getStringExtra("title") + " " + started(web).getDataString() + " " + started(web).getDataString());
        assertTrue(web.isFinishing());
    }
}
