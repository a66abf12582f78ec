package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import id.kubuku.kbk2935086.R;
import id.kubuku.kbk2935086.main.ContentReader;

import java.util.*;

import org.json.*;

// Tabs: 0 notes with a text, 1 the marks without one, 2 the last page read, 3 every saved note.
public class ContentMenuRefresher implements Runnable {
    public final ContentReader reader;
    public final TabLayout tabLayout;
    public final ContentReader.MenuAdapter[] adapters;
    public final TextView emptyText;
    public final RecyclerView recyclerView;

    public ContentMenuRefresher(ContentReader reader, TabLayout tabLayout, ContentReader.MenuAdapter[] adapters, TextView emptyText, RecyclerView recyclerView) {
        this.reader = reader;
        this.tabLayout = tabLayout;
        this.adapters = adapters;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
    }

    @Override public void run() {
        ArrayList<JSONObject> list = adapters[0].list;
        list.clear();
        int tab = tabLayout.getSelectedTabPosition();
        if (tab == 2) {
            int lastPage = reader.prefs.getInt("last_" + reader.contentId, -1);
            if (lastPage >= 0) {
                list.add(new JSONObject(Map.of("page", lastPage, "text", reader.getString(R.string.halaman, lastPage + 1))));
            }
        } else {
            JSONArray notes = reader.notes();
            for (int i = 0; i < notes.length(); i++) {
                JSONObject note = notes.optJSONObject(i);
                if (tab == 3 || note.optString("note").isEmpty() != (tab == 0)) {
                    // The index lets a long press remove this note from the saved list.
                    list.add(new JSONObject(Map.of("page", note.optInt("page"), "text", note.optString("text"), "note", note.optString("note"), "index", i)));
                }
            }
        }
        adapters[0].notifyDataSetChanged();
        emptyText.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(list.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
