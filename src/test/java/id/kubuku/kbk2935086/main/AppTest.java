/*
 * Robolectric tests that drive the app's screens against a MockWebServer started before each test
 * and shut down after it. waitFor lets real time pass and idles the main looper until a condition
 * holds, so results of background requests get to run on the main thread. open builds an activity
 * with string extras, and started reads the next intent an activity launched. The reader tests
 * simulate a long press, pick bottom-sheet actions by child position, then check the saved notes,
 * drawn spans and shared text. The other tests cover the downloaded-book reader, the web screen,
 * the home feed, friends and quotes.
 */
package id.kubuku.kbk2935086.main;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.text.style.*;
import android.view.*;
import android.webkit.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.tabs.TabLayout;
import id.kubuku.kbk2935086.R;
import java.lang.reflect.*;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import okhttp3.mockwebserver.MockWebServer;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import stubs.ApiServer;
import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    MockWebServer server;
    ContentReader reader;
    SubMain home;

    @Before public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After public void stopServer() throws Exception {
        server.shutdown();
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 10 ms sleeps, about 5 s of real time, idling the looper each round;
        // the final assert fails the test if the condition never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }

    static void idle(int seconds) {
        // Advances the paused main looper's clock by the given seconds and runs the tasks due in
        // that span; 0 runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        // Extras come in key, value pairs; an odd count throws on the missing value.
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // setup() takes the activity through create, start, post-create, resume and visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static Intent started(Activity activity) {
        // Each call consumes one recorded intent, so a second call returns the next one.
        return shadowOf(activity).getNextStartedActivity();
    }

    void openBook() throws Exception {
        reader = open(ContentReader.class, "id_konten", "7", "data", new ApiServer().data.getJSONObject("books").getString("7"));
    }

    void touch(int action, float x) {
        // Arguments are down time 0, event time now, the action (0 down, 1 up), x, a fixed y of 30
        // and meta state 0.
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 30, 0));
    }

    void select() { // a long press on the first line
        touch(0, 10);
        // One second of looper time passes between down and up, longer than the long-press
        // timeout, so the detector reports a long press.
        idle(1);
        touch(1, 10);
    }

    void menu(int action) {
        // Actions are found by position under the sheet's first child, so reordering the menu
        // layout shifts every index the tests use.
        ViewGroup sheet = reader.selectionMenu.findViewById(R.id.design_bottom_sheet);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(action).performClick();
    }

    String shared() {
        // Sharing starts a chooser, and the shared text sits in the intent wrapped inside it as
        // EXTRA_INTENT.
        return ((Intent) started(reader).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    int spans(Class<?> type) {
        // Counts the spans of one type that overlap the first nine characters of page 0, where
        // select marks the first line.
        return reader.readerView.pages[0].getSpans(0, 9, type).length;
    }

    @Test public void noteIsCheckedThenWrittenInItsColour() throws Exception {
        openBook();
        // A blank selection is refused with the empty-notes toast.
        reader.selectedText = " ";
        menu(0);
        assertEquals(reader.getString(R.string.empty_notes), ShadowToast.getTextOfLatestToast());
        select();
        menu(0);
        // The colour picker is read only after the progress dialog has closed.
        waitFor(() -> !reader.progressDialog.isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) picker.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Penting");
        // The typed text becomes the note, and item 0 of the picker gives the yellow highlight
        // colour asserted below.
        picker.getListView().performItemClick(null, 0, 0);
        JSONObject note = reader.notes().getJSONObject(0);
        assertEquals("Penting " + R.color.stabilo_kuning, note.get("note") + " " + note.get("color"));
        assertEquals(1, spans(BackgroundColorSpan.class));
        // At the limit the mock server answers code 403 with its message, which the reader shows
        // as the second toast.
        reader.total = ApiServer.NOTE_LIMIT;
        menu(0);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Batas 10 catatan tercapai", ShadowToast.getTextOfLatestToast());
        // Two requests: the saved note and the refused one; the blank selection made none.
        assertEquals(2, server.getRequestCount());
    }

    @Test public void coloursSaveTheirNoteAndDrawTheirMarkup() throws Exception {
        openBook();
        menu(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Each case is {menu action, expected note type, expected colour}: action 4 saves type 2
        // in yellow, 5 saves type 3 in blue, 8 saves type 1 in red.
        int[][] cases = {{4, 2, R.color.stabilo_kuning}, {5, 3, R.color.stabilo_biru}, {8, 1, R.color.coret_merah}};
        for (int i = 0; i < 3; i++) {
            select();
            menu(cases[i][0]);
            JSONObject note = reader.notes().getJSONObject(i);
            assertEquals(cases[i][1] + " " + cases[i][2], note.get("type") + " " + note.get("color"));
        }
        // Three marks on the same line leave one underline, one strikethrough and one background
        // span.
        assertEquals("1 1 1", spans(UnderlineSpan.class) + " " + spans(StrikethroughSpan.class) + " " + spans(BackgroundColorSpan.class));
    }

    @Test public void longPressSpeaksTheLineAndTapsTurnPages() throws Exception {
        openBook();
        // Reports the speech engine ready (status 0 is TextToSpeech.SUCCESS) so the speak action
        // can run.
        shadowOf(reader.tts).getOnInitListener().onInit(0);
        select();
        assertTrue(reader.selectionMenu.isShowing());
        menu(2);
        idle(0);
        // The long press picked the whole first line of page 0.
        assertEquals("Kata pengantar", shadowOf(reader.tts).getLastSpokenText());
        assertEquals(VISIBLE, reader.ttsPanel.getVisibility());
        reader.ttsPanel.performClick();
        assertEquals(GONE, reader.ttsPanel.getVisibility());
        // x 300 lies past two thirds of the view's width, so this tap turns forward one page.
        touch(0, 300);
        touch(1, 300);
        assertEquals(1, reader.readerView.getDisplayedViewIndex());
    }

    @Test public void shareLabelsThePage() throws Exception {
        openBook();
        select();
        menu(3);
        // With the book's offset of 2 in the mock data, index 0 is shared as page i and index 3 as
        // page 2.
        assertTrue(shared().endsWith("APLIKASI : Pembaca Buku\nJUDUL : Senja di Pelabuhan\nHALAMAN : i"));
        reader.readerView.setDisplayedViewIndex(3);
        select();
        menu(3);
        assertTrue(shared().endsWith("HALAMAN : 2"));
        // No new select here, so the previous selection is reused; on the cover page it is shared
        // with no label.
        reader.currentPage = "sampul";
        menu(3);
        assertEquals("Bab dua", shared());
    }

    @Test public void toolbarAndBottomSheetMenu() throws Exception {
        openBook();
        ViewGroup toolbar = reader.findViewById(R.id.toolbar);
        toolbar.getChildAt(3).performClick();
        select();
        menu(4);
        toolbar.getChildAt(0).performClick();
        assertFalse(reader.selectionMenu.isShowing());
        // Saves a note straight through saveNote so the notes tab has a row to show.
        reader.saveNote(ReaderHelper.buildNote(3, "Bab dua", "Ingat", reader.selectionQuads, 1, 0));
        reader.onPause();
        toolbar.getChildAt(1).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet);
        RecyclerView list = sheet.findViewById(R.id.recyclerMenu);
        // First row expected on tabs 0 to 3; tabs are visited from 3 down, so tab 0 is selected
        // when its row is clicked.
        String[] rows = {"Ingat", "Daftar isi", "Halaman 2", "Daftar isi"};
        for (int tab = 3; tab >= 0; tab--) {
            ((TabLayout) sheet.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            assertEquals(rows[tab], ((TextView) row(list)).getText().toString());
        }
        row(list).performClick();
        assertEquals(3, reader.readerView.getDisplayedViewIndex());
        toolbar.getChildAt(2).performClick();
        assertEquals(2, reader.readerView.getDisplayedViewIndex());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(list).performLongClick();
        assertEquals(VISIBLE, sheet.findViewById(R.id.textEmpty).getVisibility());
    }

    static View row(RecyclerView list) { // the first row
        // Creates and binds a fresh holder for position 0, so the row exists without a layout
        // pass.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }

    LocalReader openLocal(String bookId) throws Exception {
        LocalReader local = open(LocalReader.class, "book_id", bookId);
        // Waits until all four pages of the mock book are loaded or the activity has given up and
        // is finishing.
        waitFor(() -> local.readerView.pages.length == 4 || local.isFinishing());
        return local;
    }

    @Test public void downloadedBookOpensPagesAndCloses() throws Exception {
        LocalReader local = openLocal("7");
        assertEquals("Senja di Pelabuhan", local.headerText.getText().toString());
        idle(3);
        assertEquals(GONE, local.contentLoading.getVisibility());
        assertEquals(GONE, local.footerPolygon.getVisibility());
        // A second reader for the same book gets four pages while the request count stays at 1.
        assertEquals(4, open(LocalReader.class, "book_id", "7").readerView.pages.length);
        assertEquals(1, server.getRequestCount());
        assertEquals(GONE, local.prevButton.getVisibility());
        local.findViewById(R.id.nextButton).performClick();
        assertEquals(VISIBLE, local.prevButton.getVisibility());
        assertEquals("2 / 4 2", local.pageCounter.getText() + " " + local.footerText.getText());
        local.findViewById(R.id.closeButton).performClick();
        assertTrue(local.isFinishing());
    }

    @Test public void failedDownloadClosesTheReader() throws Exception {
        // Both a 404 answer and a stopped server end with the reader finishing.
        assertTrue(openLocal("404").isFinishing());
        server.shutdown();
        assertTrue(openLocal("7").isFinishing());
    }

    @Test public void inactivityAsksThenCloses() throws Exception {
        LocalReader local = openLocal("7");
        // After 120 s without interaction the inactivity dialog shows; its positive button (-1 is
        // BUTTON_POSITIVE) keeps the reader open.
        idle(120);
        local.inactivityDialog.getButton(-1).performClick();
        idle(1);
        assertFalse(local.inactivityDialog.isShowing() || local.isFinishing());
        local.onUserInteraction();
        idle(245);
        assertTrue(local.isFinishing());
    }

    @Test public void webLinksGoToTheirScreens() {
        WebActivity web = open(WebActivity.class, "url", "https://web.example/read/7");
        WebView view = web.findViewById(R.id.webView);
        WebViewClient client = shadowOf(view).getWebViewClient();
        // Finishing a /read/7 page hides the progress bar and starts the book with id 7.
        client.onPageFinished(view, shadowOf(view).getLastLoadedUrl());
        assertEquals(GONE, web.progressBar.getVisibility());
        assertEquals("7", started(web).getStringExtra("book_id"));
        // With this set, starting an intent that no activity resolves throws instead of being
        // recorded.
        shadowOf(web.getApplication()).checkActivities(true);
        for (String url : "gojek://pay intent://gopay/pay https://web.example/?r=gojek://pay".split(" ")) {
            // A proxy for WebResourceRequest that answers every method with the parsed Uri, so
            // getUrl yields it.
            Object tap = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> Uri.parse(url));
            // The two non-https links must be taken over (true), and the https link left to the
            // WebView (false) even with a gojek link in its query.
            assertNotEquals(url.startsWith("https"), client.shouldOverrideUrlLoading(view, (WebResourceRequest) tap));
        }
        assertFalse(web.isFinishing());
    }

    Main openMain() {
        Main main = open(Main.class);
        // Main's first fragment is taken as the home screen.
        home = (SubMain) main.getSupportFragmentManager().getFragments().get(0);
        return main;
    }

    BookListHolder row(int position) {
        // Uses the adapter's view type for the position so each row gets its matching holder.
        BookListHolder holder = home.adapter.createViewHolder(home.recyclerView, home.adapter.getItemViewType(position));
        home.adapter.bindViewHolder(holder, position);
        return holder;
    }

    // Also the start (see README): it prints the screens reached and the feed's rows.
    @Test public void start() throws Exception {
        for (boolean loggedIn : new boolean[] {false, true}) {
            // commit writes synchronously, so Splash sees the flag as soon as it opens.
            RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).edit().putBoolean("logged_in", loggedIn).commit();
            Splash splash = open(Splash.class);
            idle(2);
            assertTrue(splash.isFinishing());
            Intent next = started(splash);
            System.out.println("Saved login " + loggedIn + ": Splash -> " + next.getComponent().getShortClassName());
            assertEquals(loggedIn ? Main.class.getName() : Login.class.getName(), next.getComponent().getClassName());
        }
        Main main = openMain();
        waitFor(() -> home.adapter != null);
        for (int i = 0; i < home.items.size(); i++) {
            System.out.print("Row " + i + " " + row(i).title.getText() + ":");
            for (int j = 0; j < row(i).entries.getChildCount(); j++) {
                System.out.print(" " + ((TextView) row(i).entries.getChildAt(j)).getText());
            }
            System.out.println();
        }
        assertEquals(5, home.items.size());
        assertEquals("Semua Kategori", ((TextView) row(2).entries.getChildAt(12)).getText().toString());
        row(4).entries.getChildAt(0).performClick();
        assertEquals("7", started(main).getStringExtra("id_konten"));
    }

    @Test public void errorShowsAndRetryLoads() throws Exception {
        server.shutdown();
        openMain();
        waitFor(() -> home.errorLayout.getVisibility() == VISIBLE);
        // A new server on a new port; start() points ReaderHelper.client at it, so the retry
        // reaches it.
        server = ApiServer.start();
        home.retryButton.performClick();
        assertEquals(VISIBLE, home.loadingView.getVisibility());
        waitFor(() -> home.contentLayout.getVisibility() == VISIBLE);
    }

    @Test public void logoutGoesBackToLogin() throws Exception {
        Main main = openMain();
        // The flag is set first so the test can check that logout removes it.
        main.getSharedPreferences("login", 0).edit().putBoolean("logged_in", true).commit();
        main.findViewById(R.id.logoutButton).performClick();
        waitFor(main::isFinishing);
        assertEquals(Login.class.getName(), started(main).getComponent().getClassName());
        assertFalse(main.getSharedPreferences("login", 0).contains("logged_in"));
    }

    @Test public void friendsListDeleteAndProfileEditor() throws Exception {
        ReadingPartner partner = open(ReadingPartner.class, "qr", "QR1");
        waitFor(() -> partner.friendList.getCount() == 2);
        ListView list = partner.findViewById(R.id.friendList);
        partner.friendList.getView(0, null, list).findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        waitFor(() -> partner.friendList.getCount() == 1);
        assertEquals("Teman dihapus", ShadowToast.getTextOfLatestToast());
        // Deleting id 99, which the QR1 list lacks, gives the not-found toast and leaves one
        // friend.
        new FriendDeleteRequest(partner.friendList, "QR1", "99").deleteFriend();
        waitFor(() -> "Teman tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, partner.friendList.getCount());
        partner.findViewById(R.id.editProfileButton).performClick();
        assertEquals(EditDonationProfile.class.getName(), started(partner).getComponent().getClassName());
    }

    @Test public void pullReloadsTheFirstPage() throws Exception {
        UserQuotes quotes = open(UserQuotes.class);
        waitFor(() -> quotes.quotes.getCount() == 2);
        // Page is set to 2 so the refresh has to reset it to 1.
        quotes.page = 2;
        // SwipeRefreshLayout keeps its listener in the private field mListener; reflection reads
        // it to fire a refresh the way a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        quotes.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(quotes.swipeRefresh)).onRefresh();
        waitFor(() -> !quotes.swipeRefresh.isRefreshing());
        assertEquals(1, quotes.page);
        // Still two quotes, the size of page 1, so the list was replaced rather than added to.
        assertEquals(2, quotes.quotes.getCount());
    }
}
