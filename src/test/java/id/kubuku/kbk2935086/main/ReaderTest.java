package id.kubuku.kbk2935086.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.*;
import android.text.style.*;
import android.view.*;
import android.widget.*;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.tabs.TabLayout;
import id.kubuku.kbk2935086.R;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.*;
import org.robolectric.shadows.*;
import stubs.ApiServer;
import unnamed.ReaderHelper;

public class ReaderTest extends AppTest {
    ContentReader reader;

    @Before public void openBook() throws Exception {
        reader = open(ContentReader.class, "id_konten", "7", "data", new ApiServer().data.getJSONObject("books").getString("7"));
    }

    void touch(int action, float x) {
        reader.readerView.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, x, 30, 0));
    }

    void select() { // a long press on the first line
        touch(0, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(1, 10);
    }

    void menu(int action) {
        ViewGroup sheet = reader.selectionMenu.findViewById(R.id.design_bottom_sheet);
        ((ViewGroup) sheet.getChildAt(0)).getChildAt(action).performClick();
    }

    String shared() {
        return ((Intent) started(reader).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    int spans(Class<?> type) {
        return reader.readerView.pages[0].getSpans(0, 9, type).length;
    }

    @Test public void longPressSelectsAndTapsTurnPages() {
        reader.readerView.setDisplayedViewIndex(2);
        select();
        assertEquals("Bab satu", reader.selectedText);
        assertTrue(reader.selectionMenu.isShowing());
        touch(0, 1);
        touch(1, 1);
        assertEquals(1, reader.readerView.getDisplayedViewIndex());
    }

    @Test public void checkedNoteIsWrittenInItsColour() throws Exception {
        select();
        menu(0);
        waitFor(() -> !reader.progressDialog.isShowing());
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) picker.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0)).setText("Penting");
        picker.getListView().performItemClick(null, 0, 0);
        JSONObject note = reader.notes().getJSONObject(0);
        assertEquals("Penting " + R.color.stabilo_kuning, note.get("note") + " " + note.get("color"));
        assertEquals(1, spans(BackgroundColorSpan.class));
        assertTrue(server.takeRequest().getBody().readUtf8().endsWith("id_konten=7&total=0"));
    }

    @Test public void blankOrRefusedNoteShowsWhy() throws Exception {
        reader.selectedText = " ";
        menu(0);
        assertEquals(reader.getString(R.string.empty_notes), ShadowToast.getTextOfLatestToast());
        reader.total = ApiServer.NOTE_LIMIT;
        select();
        menu(0);
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("Batas 10 catatan tercapai", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.getRequestCount());
    }

    @Test public void coloursSaveTheirNoteAndDrawTheirMarkup() throws Exception {
        menu(1);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        int[][] cases = {{4, 2, R.color.stabilo_kuning}, {5, 3, R.color.stabilo_biru}, {8, 1, R.color.coret_merah}};
        for (int i = 0; i < 3; i++) {
            select();
            menu(cases[i][0]);
            JSONObject note = reader.notes().getJSONObject(i);
            assertEquals(cases[i][1] + " " + cases[i][2], note.get("type") + " " + note.get("color"));
        }
        assertEquals("1 1 1", spans(UnderlineSpan.class) + " " + spans(StrikethroughSpan.class) + " " + spans(BackgroundColorSpan.class));
    }

    @Test public void speechStartsOnceReadyAndStops() {
        shadowOf(reader.tts).getOnInitListener().onInit(0);
        select();
        menu(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Kata pengantar", shadowOf(reader.tts).getLastSpokenText());
        assertEquals(View.VISIBLE, reader.ttsPanel.getVisibility());
        reader.findViewById(R.id.ttsStop).performClick();
        assertTrue(shadowOf(reader.tts).isStopped());
        assertEquals(View.GONE, reader.ttsPanel.getVisibility());
    }

    @Test public void shareLabelsThePage() {
        select();
        menu(3);
        assertTrue(shared().endsWith("APLIKASI : Pembaca Buku\nJUDUL : Senja di Pelabuhan\nHALAMAN : i"));
        assertEquals("xiv", ReaderHelper.pageLabel(14));
        reader.readerView.setDisplayedViewIndex(3);
        select();
        menu(3);
        assertTrue(shared().endsWith("HALAMAN : 2"));
        reader.currentPage = "sampul";
        menu(3);
        assertEquals("Bab dua", shared());
    }

    @Test public void toolbarAndBottomSheetMenu() throws Exception {
        ViewGroup toolbar = reader.findViewById(R.id.toolbar);
        toolbar.getChildAt(3).performClick();
        select();
        menu(4);
        toolbar.getChildAt(0).performClick();
        assertFalse(reader.selectionMenu.isShowing());
        reader.saveNote(ReaderHelper.buildNote(3, "Bab dua", "Ingat", reader.selectionQuads, 1, 0));
        reader.onPause();
        toolbar.getChildAt(1).performClick();
        View sheet = ShadowDialog.getLatestDialog().findViewById(R.id.design_bottom_sheet);
        RecyclerView list = sheet.findViewById(R.id.recyclerMenu);
        String[] rows = {"Ingat", "Daftar isi", "Halaman 2", "Daftar isi"};
        for (int tab = 3; tab >= 0; tab--) {
            ((TabLayout) sheet.findViewById(R.id.tabLayout)).getTabAt(tab).select();
            assertEquals(rows[tab], ((TextView) row(list)).getText().toString());
        }
        row(list).performClick();
        assertEquals(3, reader.readerView.getDisplayedViewIndex());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        row(list).performLongClick();
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.textEmpty).getVisibility());
    }

    static View row(RecyclerView list) { // the first row
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(holder, 0);
        return holder.itemView;
    }
}
