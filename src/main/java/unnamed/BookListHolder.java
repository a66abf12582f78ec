package unnamed;

import android.content.Context;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import id.kubuku.kbk2935086.R;

import org.json.*;

public class BookListHolder extends RecyclerView.ViewHolder {
    public final Context context;
    public final TextView title;
    public final LinearLayout entries;

    public BookListHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        title = itemView.findViewById(R.id.sectionTitle);
        entries = itemView.findViewById(R.id.entries);
    }

    public void bind(JSONObject section) {
        title.setText(section.optString("judul"));
        entries.removeAllViews();
        JSONArray data = section.optJSONArray("data");
        for (int i = 0; i < data.length(); i++) {
            JSONObject entry = data.optJSONObject(i);
            TextView view = new TextView(context);
            view.setPadding(16, 16, 16, 16);
            view.setText(entry.optString("judul", entry.optString("nama", entry.optString("nama_kategori"))));
            if (entry.has("id_konten")) {
                view.setOnClickListener(new BookClickListener(this, entry.optString("id_konten")));
            }
            entries.addView(view);
        }
    }
}
