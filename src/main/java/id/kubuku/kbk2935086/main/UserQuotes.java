package id.kubuku.kbk2935086.main;

import android.os.Bundle;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import id.kubuku.kbk2935086.R;

import okhttp3.FormBody;

import org.json.JSONArray;

import unnamed.*;

public class UserQuotes extends AppCompatActivity {
    public final ReaderHelper helper = new ReaderHelper();
    public int page = 1;
    public ArrayAdapter<String> quotes;
    public SwipeRefreshLayout swipeRefresh;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_quotes);
        quotes = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ((ListView) findViewById(R.id.quoteList)).setAdapter(quotes);
        swipeRefresh = findViewById(R.id.swipeRefresh);
        swipeRefresh.setOnRefreshListener(new UserQuotesCallback(this));
        loadQuotes();
    }

    // The first page replaces the list, a later page adds to it.
    public void loadQuotes() {
        helper.post("https://api.example/api/quotes", new FormBody.Builder().add("page", String.valueOf(page)).build(), json -> {
            swipeRefresh.setRefreshing(false);
            JSONArray data = json.optJSONArray("data");
            if (page == 1) {
                quotes.clear();
            }
            for (int i = 0; data != null && i < data.length(); i++) {
                quotes.add(data.optJSONObject(i).optString("kutipan"));
            }
        }, null);
    }
}
