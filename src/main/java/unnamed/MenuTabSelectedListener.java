package unnamed;

import com.google.android.material.tabs.TabLayout;

import id.kubuku.kbk2935086.main.ContentReader;

public class MenuTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final ContentReader reader;
    public final ContentMenuRefresher refresher;

    public MenuTabSelectedListener(ContentReader reader, ContentMenuRefresher refresher) {
        this.reader = reader;
        this.refresher = refresher;
    }

    @Override public void onTabSelected(TabLayout.Tab tab) {
        refresher.run();
    }

    @Override public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override public void onTabReselected(TabLayout.Tab tab) {
    }
}
