package unnamed;

import android.content.Context;
import android.view.*;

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
        int layout = viewType == 2 || viewType == 4 ? R.layout.item_book_row : R.layout.item_book_column;
        return new BookListHolder(LayoutInflater.from(context).inflate(layout, parent, false), context);
    }

    @Override public void onBindViewHolder(BookListHolder holder, int position) {
        holder.bind(list.get(position));
    }

    @Override public int getItemCount() {
        return list.size();
    }
}
