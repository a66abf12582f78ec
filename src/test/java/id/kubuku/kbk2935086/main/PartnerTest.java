package id.kubuku.kbk2935086.main;

import static org.junit.Assert.*;

import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import id.kubuku.kbk2935086.R;
import java.lang.reflect.Field;
import org.junit.Test;
import org.robolectric.shadows.*;
import unnamed.FriendDeleteRequest;

public class PartnerTest extends AppTest {
    @Test public void friendsListAndDeleteOnceConfirmed() throws Exception {
        ReadingPartner partner = open(ReadingPartner.class, "qr", "QR1");
        waitFor(() -> partner.friendList.getCount() == 2);
        ListView list = partner.findViewById(R.id.friendList);
        partner.friendList.getView(0, null, list).findViewById(R.id.deleteButton).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(-1).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> partner.friendList.getCount() == 1);
        assertEquals("Teman dihapus", ShadowToast.getTextOfLatestToast());
        new FriendDeleteRequest(partner.friendList, "QR1", "99").deleteFriend();
        waitFor(() -> "Teman tidak ditemukan".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, partner.friendList.getCount());
    }

    @Test public void editButtonOpensTheProfileEditor() {
        ReadingPartner partner = open(ReadingPartner.class, "qr", "QR1");
        partner.findViewById(R.id.editProfileButton).performClick();
        assertEquals(EditDonationProfile.class.getName(), started(partner).getComponent().getClassName());
    }

    @Test public void pullReloadsTheFirstPage() throws Exception {
        UserQuotes quotes = open(UserQuotes.class);
        waitFor(() -> quotes.quotes.getCount() == 2);
        quotes.page = 2;
        quotes.loadQuotes();
        waitFor(() -> quotes.quotes.getCount() == 3);
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        quotes.swipeRefresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(quotes.swipeRefresh)).onRefresh();
        waitFor(() -> quotes.quotes.getCount() == 2 && !quotes.swipeRefresh.isRefreshing());
        assertEquals(1, quotes.page);
    }
}
