// Stand-in for the app's backend API: the agent centre and the agent's network (areas,
// communities, shops, users), their trade sums, and tip-offs.
package server;

import java.time.LocalDate;
import java.time.YearMonth;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/** agentcenter, ordertrade, getchildcode, getdomains, getshops, getdomainusers, *trade, sendtipoff. */
final class Network {
    private Network() {
    }

    static void register(BackendServer s) {
        s.route("/WRHAgent/agentcenter", Network::agentCenter);
        s.route("/WRHAgent/ordertrade", Network::orderTrade);
        s.route("/WRHAgent/getchildcode", Network::childAreas);
        s.route("/WRHAgent/getdomains", Network::communities);
        s.route("/WRHAgent/getshops", Network::shops);
        s.route("/WRHAgent/getdomainusers", Network::users);
        s.route("/WRHAgent/citytrade", Network::areaTrade);
        s.route("/WRHAgent/tonetrade", Network::areaTrade);
        s.route("/WRHAgent/commnuitytrade", Network::communityTrade);
        s.route("/WRHAgent/shoptrade", Network::shopTrade);
        s.route("/WRHAgent/sendtipoff", Network::tipOff);
    }

    /** One page (pageno from 1) of the list; past the end an empty list. */
    static <T> List<T> page(List<T> all, Req r) {
        int pageno = Math.max(1, r.num("pageno", 1));
        int size = Math.max(1, r.num("pagesize", 20));
        long from = (long) (pageno - 1) * size;
        if (from >= all.size()) {
            return Collections.emptyList();
        }
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private static boolean matches(String name, Req r) {
        String con = r.str("con").trim();
        return con.isEmpty() || name.contains(con);
    }

    /** Whether the area is the agent's own or lies below it. */
    private static boolean within(State st, State.Agent a, int areaId) {
        State.Area area = st.areas.get(areaId);
        while (area != null) {
            if (area.id == a.area) {
                return true;
            }
            area = st.areas.get(area.pid);
        }
        return false;
    }

    private static State.Community community(State st, State.Agent a, int id) {
        State.Community c = st.communities.get(id);
        if (c == null) {
            throw new Reply.Fail(0, "小区不存在");
        }
        if (!st.contains(a.area, c)) {
            throw new Reply.Fail(0, "无权查看该小区");
        }
        return c;
    }

    /** Trade per day on the channel (none on a channel the agent does not hold). */
    private static TreeMap<LocalDate, Long> daily(State st, State.Agent a, Set<Integer> shopIds, int channel,
                                                 LocalDate from, LocalDate to) {
        if (!a.hasChannel(channel)) {
            return new TreeMap<>();
        }
        return st.daily(shopIds, channel, from, to);
    }

    private static Reply agentCenter(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        int channel = r.num("channel", 0);
        Set<Integer> shopIds = st.shopIdsIn(a.area);
        LocalDate today = st.today;
        LocalDate week = st.periodStart(1);
        LocalDate month = st.periodStart(2);
        TreeMap<LocalDate, Long> days = daily(st, a, shopIds, channel, st.firstDay, today);
        String areaName = areaName(st, a.area);
        return Reply.ok("获取成功", Json.obj(
                "agentid", a.id,
                "account", a.phone,
                "agentarea", areaName,
                "channel", channel,
                "stopdate", a.stopdate,
                "shopnum", shopIds.size(),
                "usernum", st.usersIn(a.area),
                "communitynum", st.communitiesIn(a.area).size(),
                "tonenum", a.type == 0 ? st.countAreasBelow(a.area, 2) : a.type == 1 ? st.countAreasBelow(a.area, 1) : 0,
                "citynum", a.type == 0 ? st.countAreasBelow(a.area, 1) : 0,
                "totaltrade", Json.money(State.sum(days)),
                "canwithdraw", Json.money(st.balanceCents(a.id)),
                "todaytrade", Json.money(State.sum(days.subMap(today, true, today, true))),
                "todayincome", Json.money(st.incomeCents(a.id, channel, today, today)),
                "weektrade", Json.money(State.sum(days.subMap(week, true, today, true))),
                "weekincome", Json.money(st.incomeCents(a.id, channel, week, today)),
                "monthtrade", Json.money(State.sum(days.subMap(month, true, today, true))),
                "monthincome", Json.money(st.incomeCents(a.id, channel, month, today))));
    }

    /** The area's name with its parents', e.g. 河北省石家庄市; a community adds its county's path. */
    static String areaName(State st, int id) {
        State.Community c = st.communities.get(id);
        String name = "";
        State.Area area = st.areas.get(id);
        if (c != null) {
            name = c.name;
            area = st.areas.get(c.countyId);
        }
        while (area != null) {
            name = area.name + name;
            area = st.areas.get(area.pid);
        }
        return name;
    }

    private static Reply orderTrade(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        YearMonth ym;
        try {
            String m = r.str("month").trim();
            ym = m.isEmpty() ? YearMonth.from(st.today) : YearMonth.parse(m);
        } catch (DateTimeParseException e) {
            return Reply.fail(0, "月份格式错误");
        }
        TreeMap<LocalDate, Long> days = daily(st, a, st.shopIdsIn(a.area), r.num("channel", 0),
                ym.atDay(1), ym.atEndOfMonth());
        return Reply.ok("获取成功", Json.obj("total", Json.money(State.sum(days)), "list", dayRows(days, false)));
    }

    private static List<Map<String, Object>> dayRows(TreeMap<LocalDate, Long> days, boolean newestFirst) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map.Entry<LocalDate, Long> e : (newestFirst ? days.descendingMap() : days).entrySet()) {
            rows.add(Json.obj("date", e.getKey().format(State.DATE), "money", Json.money(e.getValue())));
        }
        return rows;
    }

    private static Reply childAreas(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        int pid = r.num("pid");
        if (!within(st, a, pid)) {
            return Reply.fail(0, "无权查看该区域");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Area c : st.childAreas(pid)) {
            if (matches(c.name, r)) {
                rows.add(Json.obj("cityid", c.id, "cityname", c.name));
            }
        }
        return Reply.ok("获取成功", rows);
    }

    private static Reply communities(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        int areaId = r.num("areaid");
        if (!within(st, a, areaId)) {
            return Reply.fail(0, "无权查看该区域");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Community c : st.communitiesIn(areaId)) {
            if (matches(c.name, r)) {
                rows.add(Json.obj("domainid", c.id, "domainname", c.name, "domainaddress", c.address,
                        "domainphoto", c.photo));
            }
        }
        return Reply.ok("获取成功", page(rows, r));
    }

    private static Reply shops(Req r) {
        State st = r.state;
        State.Community c = community(st, r.agent(), r.num("domainid"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Shop s : st.shops.values()) {
            if (s.domainId == c.id && matches(s.name, r)) {
                rows.add(Json.obj("shopid", s.id, "shopname", s.name, "address", s.address, "shopphoto", s.photo));
            }
        }
        return Reply.ok("获取成功", page(rows, r));
    }

    private static Reply users(Req r) {
        State st = r.state;
        State.Community c = community(st, r.agent(), r.num("domainid"));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.User u : st.users.values()) {
            if (u.domainId == c.id && matches(u.name, r)) {
                rows.add(Json.obj("webuserid", u.id, "username", u.name, "userphoto", u.photo,
                        "tag", tippedOff(st, 0, u.id) ? 1 : 0));
            }
        }
        return Reply.ok("获取成功", page(rows, r));
    }

    private static boolean tippedOff(State st, int type, int peoid) {
        for (State.TipOff t : st.tipoffs) {
            if (t.type == type && t.peoid == peoid) {
                return true;
            }
        }
        return false;
    }

    /** citytrade and tonetrade: a city's or county's trade per day over the period. */
    private static Reply areaTrade(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        int areaId = r.num("areaid");
        State.Area area = st.areas.get(areaId);
        if (area == null) {
            return Reply.fail(0, "区域不存在");
        }
        if (!within(st, a, areaId)) {
            return Reply.fail(0, "无权查看该区域");
        }
        Set<Integer> shopIds = st.shopIdsIn(areaId);
        return tradeAnswer(r, a, shopIds, Json.obj("name", area.name, "shopnum", shopIds.size(),
                "usernum", st.usersIn(areaId)));
    }

    private static Reply communityTrade(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        State.Community c = community(st, a, r.num("areaid"));
        Set<Integer> shopIds = st.shopIdsIn(c.id);
        return tradeAnswer(r, a, shopIds, Json.obj("name", c.name, "shopnum", shopIds.size(),
                "usernum", st.usersIn(c.id)));
    }

    private static Reply shopTrade(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        State.Shop s = st.shops.get(r.num("shopid"));
        if (s == null) {
            return Reply.fail(0, "店铺不存在");
        }
        community(st, a, s.domainId);
        return tradeAnswer(r, a, Collections.singleton(s.id), Json.obj("shopname", s.name,
                "shopaddress", s.address, "shopnum", 1, "usernum", st.usersIn(s.domainId)));
    }

    /** Adds total (over the period of "type") and one page of days, newest first. */
    private static Reply tradeAnswer(Req r, State.Agent a, Set<Integer> shopIds, Map<String, Object> data) {
        State st = r.state;
        TreeMap<LocalDate, Long> days = daily(st, a, shopIds, r.num("channel", 0),
                st.periodStart(r.num("type", 0)), st.today);
        data.put("total", Json.money(State.sum(days)));
        data.put("list", page(dayRows(days, true), r));
        return Reply.ok("获取成功", data);
    }

    /** Stores a tip-off on a shop (type 1) or user (type 0) of the agent's area, with uploaded photos. */
    private static Reply tipOff(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        int type = r.num("tipoffType");
        int peoid = r.num("tipoffPeoid");
        int domainId;
        if (type == 1 && st.shops.containsKey(peoid)) {
            domainId = st.shops.get(peoid).domainId;
        } else if (type == 0 && st.users.containsKey(peoid)) {
            domainId = st.users.get(peoid).domainId;
        } else {
            return Reply.fail(0, "举报对象不存在");
        }
        community(st, a, domainId);
        String reason = r.str("tipoffReason").trim();
        String desc = r.str("tipoffDesc").trim();
        String pic = r.str("tipoffPic").trim();
        if (reason.isEmpty()) {
            return Reply.fail(0, "请选择举报原因");
        }
        if (desc.isEmpty()) {
            return Reply.fail(0, "请填写举报描述");
        }
        if (pic.isEmpty()) {
            return Reply.fail(0, "请上传举报证据");
        }
        for (String path : pic.split(",")) {
            if (!st.uploads.containsKey(path.trim())) {
                return Reply.fail(0, "举报图片不存在:" + path);
            }
        }
        st.tipoffs.add(new State.TipOff(a.id, peoid, type, reason, pic, desc));
        return Reply.ok("举报成功");
    }
}
