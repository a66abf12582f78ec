package id.kubuku.kbk2935086.main;

import android.content.Context;
import android.os.Bundle;
import android.view.*;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.*;

import id.kubuku.kbk2935086.R;

import java.util.ArrayList;

import okhttp3.FormBody;

import org.json.JSONObject;

import unnamed.*;

public class SubMain extends Fragment {
    public Context context;
    public final ReaderHelper helper = new ReaderHelper();
    public final ArrayList<JSONObject> items = new ArrayList<>();
    public HomeAdapter adapter;
    public RecyclerView recyclerView;
    public View loadingView, contentLayout, errorLayout, retryButton;
    public TextView errorText;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_sub_main, container, false);
        recyclerView = view.findViewById(R.id.recyclerView);
        loadingView = view.findViewById(R.id.loadingView);
        contentLayout = view.findViewById(R.id.contentLayout);
        errorLayout = view.findViewById(R.id.errorLayout);
        errorText = view.findViewById(R.id.errorText);
        retryButton = view.findViewById(R.id.retryButton);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SubMainResponseHandler handler = new SubMainResponseHandler(this);
        view.findViewById(R.id.logoutButton).setOnClickListener(v ->
                helper.post("https://api.example/api/logout", new FormBody.Builder().build(), handler::onLogoutResponse, null));
        loadHome(handler);
        return view;
    }

    public void loadHome(SubMainResponseHandler handler) {
        helper.post("https://api.example/api/home", new FormBody.Builder().build(), handler::onHomeDataLoaded, null);
    }
}
