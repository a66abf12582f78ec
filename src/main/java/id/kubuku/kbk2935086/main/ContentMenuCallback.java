package id.kubuku.kbk2935086.main;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.json.*;

import unnamed.ContentMenuRefresher;

public class ContentMenuCallback {
    public final ContentReader reader;
    public final BottomSheetDialog sheet;
    public final ContentMenuRefresher refresher;

    public ContentMenuCallback(ContentReader reader, BottomSheetDialog sheet, ContentMenuRefresher refresher) {
        this.reader = reader;
        this.sheet = sheet;
        this.refresher = refresher;
    }

    public void show(JSONObject item) {
        reader.readerView.setDisplayedViewIndex(item.optInt("page"));
        sheet.dismiss();
    }

    // The last read page has no index among the saved notes, and JSONArray.remove ignores -1.
    public void remove(JSONObject item) {
        JSONArray notes = reader.notes();
        notes.remove(item.optInt("index", -1));
        reader.storeNotes(notes);
        refresher.run();
    }
}
