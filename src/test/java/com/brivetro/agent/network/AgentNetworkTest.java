/*
 * Walks the four levels of agent lists, their search screens and the trade-detail screens with
 * Robolectric. Every shown name, count and trade row is checked against lists rebuilt from the
 * shared server state. loginAs() logs in and selects a channel. assertRows() and assertTrades()
 * wait until the adapter holds exactly the expected rows, then read each row by scrolling to it
 * and laying out the whole window again. Trade rows come from daily(), which sums trades per day
 * from the period start to today, newest first in pages of 20. The paging test edits state.trades
 * under the state lock to open a gap and then fill it.
 */
package com.brivetro.agent.network;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brivetro.agent.AppTest;
import com.brivetro.agent.R;
import com.brivetro.agent.module.auth.bean.LoginResponse;
import com.brivetro.agent.module.index.ui.level1.AgentCitiesActivity;
import com.brivetro.agent.module.index.ui.level1.AgentCitiesDetailActivity;
import com.brivetro.agent.module.index.ui.level2.AgentAreasActivity;
import com.brivetro.agent.module.index.ui.level2.AgentAreasDetailActivity;
import com.brivetro.agent.module.index.ui.level3.AgentCommunitiesActivity;
import com.brivetro.agent.module.index.ui.level3.AgentCommunityDetailActivity;
import com.brivetro.agent.module.index.ui.level4.AgentShopDetailActivity;
import com.brivetro.agent.module.index.ui.level4.AgentShopsActivity;
import com.brivetro.agent.module.index.ui.level4.CommunityUsersActivity;
import com.omadahealth.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import server.State;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Agent network: area, community, shop and user lists, their searches, the trade details and paging. */
public class AgentNetworkTest extends AppTest {

    @Test
    public void areaListsOpenTheirDetails() throws Exception {
        int channel = loginAs("13800000001");
        AgentCitiesActivity cities = open(AgentCitiesActivity.class);
        RecyclerView rv = cities.findViewById(R.id.rcv_cities);
        // Expected rows are the areas with pid 130000, in the iteration order of
        // state.areas.values().
        assertRows(cities, rv, R.id.tv_cityname, childNames(130000, ""));
        Intent intent = tap(cities, rv, 0);
        // The first row leads to area 130100, so that area must also be the first child in the
        // expected list.
        assertEquals(130100, intent.getIntExtra(AgentCitiesDetailActivity.CITY_ID, 0));
        AgentCitiesDetailActivity city = open(AgentCitiesDetailActivity.class, intent);
        // The detail's shop count, user count and trade rows all use the tapped area's id and the
        // channel chosen at login.
        assertDetail(city, R.id.tv_city_name, "石家庄市", state.shopIdsIn(130100), state.usersIn(130100), channel);

        channel = loginAs("13800000003");
        AgentAreasActivity counties = open(AgentAreasActivity.class);
        rv = counties.findViewById(R.id.rcv_areas);
        assertRows(counties, rv, R.id.tv_cityname, childNames(130100, ""));
        intent = tap(counties, rv, 0);
        assertEquals(AgentAreasDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(130102, intent.getIntExtra("area_id", 0));
        AgentAreasDetailActivity county = open(AgentAreasDetailActivity.class, intent);
        assertDetail(county, R.id.tv_area_name, "长安区", state.shopIdsIn(130102), state.usersIn(130102), channel);

        channel = loginAs("13800000004");
        AgentCommunitiesActivity communities = open(AgentCommunitiesActivity.class);
        rv = communities.findViewById(R.id.rcv_communities);
        // Only the first 20 communities are expected, because the list loads one page of 20 at a
        // time.
        assertRows(communities, rv, R.id.tv_communityname, communityNames(130102, "").subList(0, 20));
        intent = tap(communities, rv, 1);
        // Row 1 is community 1002. Its id and photo travel in the intent, and its address and name
        // appear on the detail screen.
        State.Community c = state.communities.get(1002);
        assertEquals(1002, intent.getIntExtra("community_id", 0));
        assertEquals(c.photo, intent.getStringExtra("community_image"));
        AgentCommunityDetailActivity community = open(AgentCommunityDetailActivity.class, intent);
        assertEquals(c.address, text(community, R.id.tv_address));
        assertDetail(community, R.id.tv_communityname, c.name, state.shopIdsIn(1002), state.usersIn(1002), channel);
    }

    @Test
    public void communityUsersAndShopsWithPeriodSheet() throws Exception {
        int channel = loginAs("13800000002");
        CommunityUsersActivity users = open(CommunityUsersActivity.class);
        RecyclerView rv = users.findViewById(R.id.rcv_users);
        assertRows(users, rv, R.id.tv_username, userNames("").subList(0, 20));
        // Every user row carries the fixed tip-off label. Row 0 is the one checked.
        assertEquals("举报", rowText(users, rv, 0, R.id.tv_tip_off));

        AgentShopsActivity shops = open(AgentShopsActivity.class);
        rv = shops.findViewById(R.id.rcv_agent_shops);
        assertRows(shops, rv, R.id.tv_shop_name, shopNames("").subList(0, 20));
        Intent intent = tap(shops, rv, 2);
        State.Shop s = state.shops.get(3);
        assertEquals(3, intent.getIntExtra(AgentShopDetailActivity.SHOP_ID, 0));
        assertEquals(s.photo, intent.getStringExtra(AgentShopDetailActivity.SHOP_PHOTO));
        AgentShopDetailActivity shop = open(AgentShopDetailActivity.class, intent);
        rv = shop.findViewById(R.id.rcv_trade_amout);
        // Type 0 is the period the detail opens with. Picking the sheet's item switches the rows
        // to type 4.
        assertTrades(shop, rv, Collections.singleton(3), channel, 0, 0);
        assertEquals(s.name, text(shop, R.id.tv_shop_name));
        assertEquals(s.address, text(shop, R.id.tv_shop_address));
        pickPeriod(shop, "6个月内");
        assertTrades(shop, rv, Collections.singleton(3), channel, 4, 0);
    }

    @Test
    public void searchScreensFilterByTypedText() throws Exception {
        loginAs("13800000001");
        // Each call passes the list, its search field, list and name ids, the typed text, the rows
        // it should find, and the rows for empty text.
        search(AgentCitiesActivity.class, R.id.et_search_city, R.id.rcv_cities, R.id.tv_cityname,
                "唐", childNames(130000, "唐"), childNames(130000, ""));
        loginAs("13800000003");
        search(AgentAreasActivity.class, R.id.et_search_area, R.id.rcv_areas, R.id.tv_cityname,
                "桥", childNames(130100, "桥"), childNames(130100, ""));
        loginAs("13800000004");
        search(AgentCommunitiesActivity.class, R.id.et_search_community, R.id.rcv_communities,
                R.id.tv_communityname, "花园", communityNames(130102, "花园"),
                communityNames(130102, "").subList(0, 20));
        loginAs("13800000002");
        search(AgentShopsActivity.class, R.id.et_search_shop, R.id.rcv_agent_shops, R.id.tv_shop_name,
                "超市", shopNames("超市"), shopNames("").subList(0, 20));
        search(CommunityUsersActivity.class, R.id.et_search_user, R.id.rcv_users, R.id.tv_username,
                "张", userNames("张"), userNames("").subList(0, 20));
    }

    @Test
    public void bottomPullAppendsNextPageAndPastTheEndWaitsForIt() throws Exception {
        int channel = loginAs("13800000002");
        List<LocalDate> days = tradeDays(Collections.singleton(1), channel, 4);
        // More than 40 trade days are needed, because the later page-3 check reads days.get(40).
        assertTrue(days.size() > 40);
        // Only the 30 newest days of the period have trade while the list is first paged.
        List<State.Trade> later = new ArrayList<>();
        synchronized (state) {
            for (State.Trade t : state.trades) {
                // This removes every trade older than the 30th newest day. With 45 days, days 30
                // to 44 go, leaving 30 days, so the pages hold 20 rows and then 10. The removed
                // trades are kept so they can be put back later.
                if (t.shopId == 1 && t.day.isBefore(days.get(29))) {
                    later.add(t);
                }
            }
            state.trades.removeAll(later);
        }
        // The detail screen is opened with a hand-built intent that holds only the shop id.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AgentShopDetailActivity.class)
                .putExtra(AgentShopDetailActivity.SHOP_ID, 1);
        AgentShopDetailActivity shop = open(AgentShopDetailActivity.class, intent);
        RecyclerView rv = shop.findViewById(R.id.rcv_trade_amout);
        SwipyRefreshLayout srl = shop.findViewById(R.id.srl_root);
        assertTrades(shop, rv, Collections.singleton(1), channel, 0, 0);
        pickPeriod(shop, "6个月内");
        assertTrades(shop, rv, Collections.singleton(1), channel, 4, 0);
        // The first page of the six-month period holds exactly 20 rows.
        assertEquals(20, rv.getAdapter().getItemCount());

        pullUp(shop, srl, rv);
        // With from=20, count is min(30, 40) = 30. Rows 20 to 29 must be the 21st to 30th newest
        // days.
        assertTrades(shop, rv, Collections.singleton(1), channel, 4, 20);
        assertEquals(30, rv.getAdapter().getItemCount());

        // The toast count is recorded first, so only a toast shown after this pull can satisfy the
        // wait. The latest text alone could be an older toast.
        int toasts = ShadowToast.shownToastCount();
        pullUp(shop, srl, rv);
        waitFor("the end of the list", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());
        // The end-of-list answer appends nothing.
        assertEquals(30, rv.getAdapter().getItemCount());

        synchronized (state) {
            // With the old trades back, the next pull asks for page 3. Row 30 then shows
            // days.get(40), the 41st newest day, and the list grows to 50.
            state.trades.addAll(later);
        }
        pullUp(shop, srl, rv);
        waitFor("page 3", () -> rv.getAdapter().getItemCount() == 50);
        assertEquals(days.get(40).toString(), rowText(shop, rv, 30, R.id.tv_trade_time));
    }

    // ---- helpers ----

    /** Logs in and chooses the channel as the login screen does (1 where the agent holds both). */
    private int loginAs(String phone) throws Exception {
        LoginResponse.LoginBean bean = login(phone);
        // An agent whose channel is 2 keeps 2, and one whose channel is 0 gets 1.
        int channel = bean.getAgentchannel() == 0 ? 1 : bean.getAgentchannel();
        selectChannel(channel);
        return channel;
    }

    /** Opens the list, taps its search bar, and searches the text, then the empty text. */
    private void search(Class<? extends Activity> list, int editId, int rvId, int nameId, String text,
                        List<String> found, List<String> all) throws Exception {
        Activity a = open(list);
        a.findViewById(R.id.rl_search).performClick();
        Intent intent = next(a);
        // The search screen's class is read from the started intent, so whichever activity the
        // list started is opened with its extras.
        Activity s = open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        EditText edit = s.findViewById(editId);
        RecyclerView rv = s.findViewById(rvId);
        edit.setText(text);
        // An editor action with IME_ACTION_SEARCH submits the field as the keyboard's search key
        // would.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertRows(s, rv, nameId, found);
        // Searching empty text must bring back the full first page.
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertRows(s, rv, nameId, all);
    }

    private List<String> childNames(int pid, String con) {
        List<String> names = new ArrayList<>();
        for (State.Area a : state.areas.values()) {
            // contains("") is true for every name, so empty text lists every child of pid.
            if (a.pid == pid && a.name.contains(con)) {
                names.add(a.name);
            }
        }
        return names;
    }

    private List<String> communityNames(int countyId, String con) {
        List<String> names = new ArrayList<>();
        for (State.Community c : state.communities.values()) {
            if (c.countyId == countyId && c.name.contains(con)) {
                names.add(c.name);
            }
        }
        return names;
    }

    private List<String> shopNames(String con) {
        List<String> names = new ArrayList<>();
        for (State.Shop s : state.shops.values()) {
            // The shop list is filtered to domainId 1001, and the user list below uses the same
            // filter.
            if (s.domainId == 1001 && s.name.contains(con)) {
                names.add(s.name);
            }
        }
        return names;
    }

    private List<String> userNames(String con) {
        List<String> names = new ArrayList<>();
        for (State.User u : state.users.values()) {
            if (u.domainId == 1001 && u.name.contains(con)) {
                names.add(u.name);
            }
        }
        return names;
    }

    /** Days with trade in the period, newest first, as the detail screens list them. */
    private List<LocalDate> tradeDays(Set<Integer> shopIds, int channel, int type) {
        // descendingKeySet() turns the ascending TreeMap into newest-first dates, matching the
        // order the screens show.
        return new ArrayList<>(daily(shopIds, channel, type).descendingKeySet());
    }

    private TreeMap<LocalDate, Long> daily(Set<Integer> shopIds, int channel, int type) {
        // state is read under its lock, the same lock that guards the trade edits in the paging
        // test.
        synchronized (state) {
            return state.daily(shopIds, channel, state.periodStart(type), state.today);
        }
    }

    /** Waits for the header counts, then checks the name, counts and today's trade rows. */
    private void assertDetail(final Activity a, int nameId, String name, Set<Integer> shopIds, int users,
                              int channel) throws Exception {
        // The header counts become visible only after their answer arrives, so the checks below
        // read loaded values.
        waitFor("counts", () -> a.findViewById(R.id.ll_top_right_count).getVisibility() == View.VISIBLE);
        assertEquals(name, text(a, nameId));
        assertEquals(String.valueOf(shopIds.size()), text(a, R.id.tv_shop_count_top));
        assertEquals(String.valueOf(users), text(a, R.id.tv_user_count_top));
        assertTrades(a, a.findViewById(R.id.rcv_trade_amout), shopIds, channel, 0, 0);
    }

    /** Waits for the period's rows from the given one on and checks the shown dates and sums. */
    private void assertTrades(Activity a, final RecyclerView rv, Set<Integer> shopIds, int channel, int type,
                              int from) throws Exception {
        final List<Map.Entry<LocalDate, Long>> days = new ArrayList<>(daily(shopIds, channel, type)
                .descendingMap().entrySet());
        // Rows from `from` are shown up to one 20-row page. With 25 days, from=0 gives 20 and
        // from=20 gives 25. count must exceed from so there is a row to wait on.
        final int count = Math.min(days.size(), from + 20);
        assertTrue(count > from);
        waitFor("trade rows", () -> rv.getAdapter().getItemCount() == count
                && rowText(a, rv, from, R.id.tv_trade_time).equals(days.get(from).getKey().toString()));
        // Every seventh row is spot-checked, so rows 0, 7 and 14 of a first page are read.
        for (int i = from; i < count; i += 7) {
            assertEquals(days.get(i).getKey().toString(), rowText(a, rv, i, R.id.tv_trade_time));
            assertEquals(money(days.get(i).getValue()) + "元", rowText(a, rv, i, R.id.tv_trade_amount));
        }
    }

    /** Waits for exactly these rows (in order) and checks the text of each. */
    private void assertRows(Activity a, final RecyclerView rv, int textId, List<String> names) throws Exception {
        // The list must not be empty, because the wait reads names.get(0).
        assertTrue(!names.isEmpty());
        waitFor("rows " + names, () -> rv.getAdapter().getItemCount() == names.size()
                && rowText(a, rv, 0, textId).equals(names.get(0)));
        for (int i = 0; i < names.size(); i++) {
            assertEquals(names.get(i), rowText(a, rv, i, textId));
        }
    }

    /** Taps the period text and the sheet's item, as a user picks a period. */
    private void pickPeriod(Activity a, String item) {
        a.findViewById(R.id.tv_choose_time).performClick();
        // The period sheet is taken as the latest dialog shown, and its item is found by its text.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        viewWithText(sheet.getWindow().getDecorView(), item).performClick();
        assertEquals(item, text(a, R.id.tv_choose_time));
    }

    /** Lays the screen out again at its window size, as a frame would after new data. */
    private static void layout(Activity a) {
        // The looper is idled first, so posted adapter updates are applied before the measure.
        shadowOf(Looper.getMainLooper()).idle();
        View d = a.getWindow().getDecorView();
        // Measuring at the current size with EXACTLY specs and laying out again gives views to
        // rows that arrived after the last frame.
        d.measure(View.MeasureSpec.makeMeasureSpec(d.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(d.getHeight(), View.MeasureSpec.EXACTLY));
        d.layout(d.getLeft(), d.getTop(), d.getRight(), d.getBottom());
    }

    /** The text of a row's view, scrolling the row into view first. */
    private static String rowText(Activity a, RecyclerView rv, int position, int id) {
        if (position >= rv.getAdapter().getItemCount()) {
            // Returning "" for a row that does not exist yet lets waitFor keep polling instead of
            // throwing.
            return "";
        }
        // The list scrolls to the row and lays out again, so findViewByPosition returns the row's
        // view.
        rv.scrollToPosition(position);
        layout(a);
        View row = rv.getLayoutManager().findViewByPosition(position);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Taps the row (DOWN and UP at its centre) and returns the activity it starts. */
    private static Intent tap(Activity a, RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        layout(a);
        View row = rv.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        tapAt(rv, x, y);
        return next(a);
    }

    /** Scrolls to the list's end and drags the finger up by 100 dp there, as a bottom pull. */
    private static void pullUp(Activity a, SwipyRefreshLayout srl, RecyclerView rv) {
        // The list scrolls to its last row first, so the drag starts at the end of the list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        layout(a);
        pullUpAtBottom(srl);
    }
}
