package unnamed;

import android.content.Context;
import android.view.*;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import id.kubuku.kbk2935086.R;

import java.util.ArrayList;

import org.json.JSONObject;

public class HomeAdapter extends RecyclerView.Adapter<BookListHolder> {
    public final ArrayList<JSONObject> list;
    public final Context context;

    public HomeAdapter(ArrayList<JSONObject> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override public int getItemViewType(int position) {
        return list.get(position).optInt("type");
    }

    @Override public BookListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BookListHolder holder = new BookListHolder(LayoutInflater.from(context).inflate(R.layout.item_book_section, parent, false), context);
        // Book sections (2, 4) lay their books in a row, the others in a column.
        holder.entries.setOrientation(viewType == 2 || viewType == 4 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        return holder;
    }

    @Override public void onBindViewHolder(BookListHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override public int getItemCount() {
        return list.size();
    }
}
