package id.kubuku.kbk2935086.main;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Looper;
import android.widget.TextView;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.*;
import stubs.ApiServer;
import unnamed.*;

public class HomeTest extends AppTest {
    SubMain home;

    Main openMain(Intent intent) {
        Main main = Robolectric.buildActivity(Main.class, intent).setup().get();
        home = (SubMain) main.getSupportFragmentManager().getFragments().get(0);
        return main;
    }

    BookListHolder row(int position) {
        BookListHolder holder = home.adapter.createViewHolder(home.recyclerView, home.adapter.getItemViewType(position));
        home.adapter.bindViewHolder(holder, position);
        return holder;
    }

    // Also the start (see README): it prints the screen reached and, for Main, the rows of the feed.
    @Test public void start() throws Exception {
        SharedPreferences login = RuntimeEnvironment.getApplication().getSharedPreferences("login", 0);
        for (boolean loggedIn : new boolean[] {false, true}) {
            login.edit().putBoolean("logged_in", loggedIn).commit();
            Splash splash = open(Splash.class);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertTrue(splash.isFinishing());
            Intent next = started(splash);
            System.out.println("Saved login " + loggedIn + ": Splash -> " + next.getComponent().getShortClassName());
            assertEquals(loggedIn ? Main.class.getName() : Login.class.getName(), next.getComponent().getClassName());
        }
        openMain(null);
        waitFor(() -> home.adapter != null);
        for (int i = 0; i < home.items.size(); i++) {
            System.out.print("\n[" + row(i).title.getText() + "]");
            for (int j = 0; j < row(i).entries.getChildCount(); j++) {
                System.out.print(" " + ((TextView) row(i).entries.getChildAt(j)).getText() + ";");
            }
        }
        System.out.println();
    }

    @Test public void feedShowsEachSectionAndBooksOpen() throws Exception {
        Main main = openMain(null);
        waitFor(() -> home.adapter != null);
        int[] types = {1, 3, 5, 4, 2};
        for (int i = 0; i < types.length; i++) {
            assertEquals(types[i], home.items.get(i).getInt("type"));
        }
        assertEquals("Semua Kategori", ((TextView) row(2).entries.getChildAt(12)).getText().toString());
        row(4).entries.getChildAt(0).performClick();
        assertEquals("7", started(main).getStringExtra("id_konten"));
        HomeAdapter first = home.adapter;
        home.loadHome(new SubMainResponseHandler(home));
        waitFor(() -> server.getRequestCount() == 2);
        assertSame(first, home.adapter);
    }

    @Test public void errorShowsAndRetryLoads() throws Exception {
        server.shutdown();
        openMain(null);
        waitFor(() -> home.errorLayout.getVisibility() == VISIBLE);
        assertFalse(home.errorText.getText().toString().isEmpty());
        server = ApiServer.start();
        home.retryButton.performClick();
        assertEquals(VISIBLE, home.loadingView.getVisibility());
        waitFor(() -> home.contentLayout.getVisibility() == VISIBLE);
    }

    @Test public void logoutGoesBackToLogin() throws Exception {
        Main main = openMain(null);
        main.getSharedPreferences("login", 0).edit().putBoolean("logged_in", true).commit();
        main.findViewById(id.kubuku.kbk2935086.R.id.logoutButton).performClick();
        waitFor(main::isFinishing);
        assertEquals(Login.class.getName(), started(main).getComponent().getClassName());
        assertFalse(main.getSharedPreferences("login", 0).contains("logged_in"));
    }
}
