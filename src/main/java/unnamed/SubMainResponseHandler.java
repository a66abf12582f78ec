/*
 * Handles home-screen API replies for SubMain. On code 200 it builds one JSON array of sections,
 * each tagged with a type number, in a fixed order: banner 1, top readers 3, category grid 5,
 * recommended 4, then each homepage item as type 2. It then refills the screen's item list and
 * either creates the adapter or notifies it. Any other code shows the error layout with the server
 * message and a retry button. A logout reply shows a snackbar and sends a local logout broadcast.
 */
package unnamed;

import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import id.kubuku.kbk2935086.main.SubMain;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubMainResponseHandler implements ApiResponseListener {
    public final SubMain screen;

    public SubMainResponseHandler(SubMain screen) {
        this.screen = screen;
    }

    @Override public final void onHomeDataLoaded(JSONObject json) {
        SubMain subMain = screen;
        try {
            View view = subMain.loadingView;
            ArrayList<JSONObject> list = subMain.items;
            // The loading view is hidden before parsing, so it goes away even when the code is not
            // 200 or parsing throws.
            view.setVisibility(View.GONE);

            int code = json.getInt("code");
            if(code == 200) {
                subMain.contentLayout.setVisibility(View.VISIBLE);
                JSONArray data = new JSONArray();
                // Optional sections are added only when present with a positive total. A missing
                // "total" key throws, and the catch then skips the rest of the update, leaving the
                // old list in place.
                if(json.has("banner")) {
                    JSONObject banner = json.getJSONObject("banner");

                    int total = banner.getInt("total");
                    if(total>0) {
                        banner.put("type", 1);
                        data.put(banner);
                    }
                }
                if(json.has("top_reader")) {
                    JSONObject topReader = json.getJSONObject("top_reader");

                    int total = topReader.getInt("total");
                    if(total>0) {
                        topReader.put("type", 3);
                        data.put(topReader);
                    }
                }

                if(json.has("menu")) {
                    JSONObject menu = json.getJSONObject("menu");
                    // The whole menu is stored on the helper, but only the first "data_departemen"
                    // entry's "data_kategori" list feeds the grid.
                    subMain.helper.menuData = menu;
                    JSONArray allCategories = menu.getJSONArray("data_departemen").getJSONObject(0).getJSONArray("data_kategori");

                    JSONObject categoryMenu = new JSONObject();
                    categoryMenu.put("type", 5);
                    JSONArray categoryItem = new JSONArray();

                    // With no categories, the grid section is left out entirely.
                    if (allCategories.length() > 0) {
                        // Draws 12 picks at random with replacement, so the grid can repeat a
                        // category. With 3 categories it still gets 12 picks plus the final entry,
                        // 13 in all.
                        for (int i = 0; i < 12; i++) {
                            int randomIndex = new Random().nextInt(allCategories.length());
                            categoryItem.put(allCategories.getJSONObject(randomIndex));
                        }

                        // The last entry carries the full menu under "data" with a fixed label,
                        // while the random picks are plain category objects.
                        JSONObject allCategoryItem = new JSONObject();
                        allCategoryItem.put("nama_kategori", subMain.getString(2131951683));
                        allCategoryItem.put("data", menu);
                        categoryItem.put(allCategoryItem);

                        categoryMenu.put("data", categoryItem);
                        data.put(categoryMenu);
                    }
                }

                if(json.has("recommended")) {
                    JSONObject recommended = json.getJSONObject("recommended");

                    int total = recommended.getInt("total");
                    if(total>0) {
                        recommended.put("type", 4);
                        data.put(recommended);
                    }
                }

                if(json.has("homepage")) {
                    JSONObject homepage = json.getJSONObject("homepage");

                    int total = homepage.getInt("total");
                    if(total>0) {
                        JSONArray homepageData = homepage.getJSONArray("data");

                        // Homepage items are not nested; each becomes its own type 2 row after the
                        // other sections.
                        for(int i=0;i<homepageData.length();i++) {
                            JSONObject homepageItemJson = homepageData.getJSONObject(i);
                            homepageItemJson.put("type", 2);

                            data.put(homepageItemJson);
                        }
                    }
                }

                // The list is cleared and refilled in place, because the adapter was built on this
                // same list and only needs a notify.
                list.clear();
                ReaderHelper.fillList(list, data);

                // TAMPILKAN HASIL
                RecyclerView.Adapter adapter = subMain.adapter;
                // The adapter and spacing decoration are created only on the first load; later
                // loads just notify, so the decoration is never added twice.
                if(adapter == null) {
                    subMain.adapter = new HomeAdapter(list, subMain.context);
                    subMain.recyclerView.setAdapter(subMain.adapter);
                    subMain.recyclerView.addItemDecoration(new SpacingItemDecoration(4, 0));
                } else {
                    adapter.notifyDataSetChanged();
                }
            } else {
                subMain.errorLayout.setVisibility(View.VISIBLE);
                subMain.errorText.setText(json.getString("msg"));
                subMain.retryButton.setOnClickListener(new RetryClickListener(this));
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
    @Override public final void onLogoutResponse(JSONObject json) {
        SubMain subMain = screen;
        // The snackbar is anchored to contentLayout; the broadcast goes through
        // LocalBroadcastManager, so it stays within this app's process.
        Snackbar.make(subMain.contentLayout, subMain.getString(2131952023), Snackbar.LENGTH_SHORT).show();
        BroadcastSender.send("BROADCAST_LOGOUT", LocalBroadcastManager.getInstance(subMain.context));
    }
}
