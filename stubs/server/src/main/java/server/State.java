// Stand-in for the app's backend API: its data in memory (agents, area tree, shops, users, trades,
// ledger, bindings, notices, tip-offs, uploads), seeded in code relative to today's date.
package server;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;

/** All the stand-in's data; tests may read and change it (synchronize on it while the server runs). */
public final class State {
    /** The code the app treats as "sign in again" (NewWithdrawActivity). */
    public static final int CODE_RELOGIN = 99;
    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    static final DateTimeFormatter DATETIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** agenttype 0 province, 1 city, 2 county, 3 community; agentchannel 0 both, 1 or 2 one. */
    public static final class Agent {
        public final int id;
        public final String phone;
        public String pwd;
        public final int type;
        public final int channel;
        public final int area;
        public final String stopdate;
        /** Income in permille of the trades under the agent's area. */
        public final int ratePermille;
        public String withdrawPwd;

        Agent(int id, String phone, String pwd, int type, int channel, int area, String stopdate, int ratePermille) {
            this.id = id;
            this.phone = phone;
            this.pwd = pwd;
            this.type = type;
            this.channel = channel;
            this.area = area;
            this.stopdate = stopdate;
            this.ratePermille = ratePermille;
        }

        boolean hasChannel(int c) {
            return channel == 0 ? (c == 1 || c == 2) : channel == c;
        }
    }

    /** Province (pid 0), city or county. */
    public static final class Area {
        public final int id;
        public final int pid;
        public final String name;

        Area(int id, int pid, String name) {
            this.id = id;
            this.pid = pid;
            this.name = name;
        }
    }

    /** A community ("domain") inside a county. */
    public static final class Community {
        public final int id;
        public final int countyId;
        public final String name;
        public final String address;
        public final String photo;

        Community(int id, int countyId, String name, String address) {
            this.id = id;
            this.countyId = countyId;
            this.name = name;
            this.address = address;
            this.photo = "/img/community" + id + ".png";
        }
    }

    public static final class Shop {
        public final int id;
        public final int domainId;
        public final String name;
        public final String address;
        public final String photo;

        Shop(int id, int domainId, String name, String address) {
            this.id = id;
            this.domainId = domainId;
            this.name = name;
            this.address = address;
            this.photo = "/img/shop" + id + ".png";
        }
    }

    public static final class User {
        public final int id;
        public final int domainId;
        public final String name;
        public final String photo;

        User(int id, int domainId, String name) {
            this.id = id;
            this.domainId = domainId;
            this.name = name;
            this.photo = "/img/user" + id + ".png";
        }
    }

    /** One shop's takings on one channel and day. */
    public static final class Trade {
        public final int shopId;
        public final int channel;
        public final LocalDate day;
        public final long cents;

        Trade(int shopId, int channel, LocalDate day, long cents) {
            this.shopId = shopId;
            this.channel = channel;
            this.day = day;
            this.cents = cents;
        }
    }

    /**
     * A ledger line. type 0 withdrawal (status 0 pending, 1 paid, 2 rejected); type 1 or 2 income on
     * that channel (status 0 in reconciliation, 1 credited).
     */
    public static final class Entry {
        public final int id;
        public final int agentId;
        public final int type;
        public int status;
        public final LocalDate date;
        public final String deal;
        public final long cents;
        /** Withdrawals: the payout account as it was at the request. */
        public int bindType = -1;
        public String bindAccount = "";
        public String cardNo = "";

        Entry(int id, int agentId, int type, int status, LocalDate date, String deal, long cents) {
            this.id = id;
            this.agentId = agentId;
            this.type = type;
            this.status = status;
            this.date = date;
            this.deal = deal;
            this.cents = cents;
        }

        boolean isIncome() {
            return type != 0;
        }
    }

    /** A payout account: type 0 WeChat, 1 Alipay, 2 bank card. */
    public static final class Binding {
        public final int id;
        public final int agentId;
        public final int type;
        public final String account;
        public String cardOwner = "";
        public String bankName = "";
        public String cardNo = "";
        public String bankArea = "";
        public String bankBranch = "";
        public String openid = "";
        public final String bindTime;

        Binding(int id, int agentId, int type, String account, String bindTime) {
            this.id = id;
            this.agentId = agentId;
            this.type = type;
            this.account = account;
            this.bindTime = bindTime;
        }
    }

    /** type 0 withdrawal (agent's own), 1 tip-off feedback, 2 system; agentId 0 = every agent. */
    public static final class Notice {
        public final int id;
        public final int agentId;
        public final int type;
        public final String con;
        public final String time;
        public final int entryId;

        Notice(int id, int agentId, int type, String con, String time, int entryId) {
            this.id = id;
            this.agentId = agentId;
            this.type = type;
            this.con = con;
            this.time = time;
            this.entryId = entryId;
        }
    }

    /** tipoffType 1 shop, 0 user; pic = the uploaded paths, comma-joined. */
    public static final class TipOff {
        public final int agentId;
        public final int peoid;
        public final int type;
        public final String reason;
        public final String pic;
        public final String desc;

        TipOff(int agentId, int peoid, int type, String reason, String pic, String desc) {
            this.agentId = agentId;
            this.peoid = peoid;
            this.type = type;
            this.reason = reason;
            this.pic = pic;
            this.desc = desc;
        }
    }

    public final Map<Integer, Agent> agents = new LinkedHashMap<>();
    public final Map<Integer, Area> areas = new LinkedHashMap<>();
    public final Map<Integer, Community> communities = new LinkedHashMap<>();
    public final Map<Integer, Shop> shops = new LinkedHashMap<>();
    public final Map<Integer, User> users = new LinkedHashMap<>();
    public final List<Trade> trades = new ArrayList<>();
    public final List<Entry> ledger = new ArrayList<>();
    public final List<Binding> bindings = new ArrayList<>();
    public final List<Notice> notices = new ArrayList<>();
    public final List<TipOff> tipoffs = new ArrayList<>();
    /** Login tokens → agent id. */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** The last verification code sent to each phone. */
    public final Map<String, String> vericodes = new HashMap<>();
    /** ispwdvalidate tokens → agent id (one use each). */
    public final Map<String, Integer> validateTokens = new HashMap<>();
    /** Upload tokens handed out by getUploadToken.json. */
    public final Set<String> uploadTokens = new HashSet<>();
    /** Stored uploads by their served path. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    /** What getlatestversion answers. */
    public String versionCode = "1.0.0";
    public String versionContent = "1. 修复已知问题\n2. 优化体验";
    public String versionUrl = "/download/agent.apk";

    public final LocalDate today = LocalDate.now();
    /** First day with trades: the first of the month six months back. */
    public final LocalDate firstDay = today.withDayOfMonth(1).minusMonths(6);
    private int nextEntryId = 1;
    private int nextBindId = 1;
    private int nextNoticeId = 1;
    private final Random random = new Random();

    public State() {
        seed();
    }

    // ---- look-ups and sums ----

    /** The agent the login token was issued to, or null. */
    public Agent agentForToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : agents.get(id);
    }

    public Agent agentByPhone(String phone) {
        for (Agent a : agents.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    String issueToken(Agent a) {
        String t = "tk" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, a.id);
        return t;
    }

    void dropTokens(Agent a) {
        tokens.values().removeIf(id -> id == a.id);
    }

    String newVericode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        vericodes.put(phone, code);
        return code;
    }

    /** Whether the community lies in the area (itself, its county, city or province). */
    boolean contains(int areaId, Community c) {
        if (c.id == areaId) {
            return true;
        }
        Area a = areas.get(c.countyId);
        while (a != null) {
            if (a.id == areaId) {
                return true;
            }
            a = areas.get(a.pid);
        }
        return false;
    }

    public List<Community> communitiesIn(int areaId) {
        List<Community> out = new ArrayList<>();
        for (Community c : communities.values()) {
            if (contains(areaId, c)) {
                out.add(c);
            }
        }
        return out;
    }

    List<Area> childAreas(int pid) {
        List<Area> out = new ArrayList<>();
        for (Area a : areas.values()) {
            if (a.pid == pid) {
                out.add(a);
            }
        }
        return out;
    }

    /** Areas of the given depth below areaId (1 = children, 2 = grandchildren). */
    int countAreasBelow(int areaId, int depth) {
        List<Area> level = new ArrayList<>();
        level.add(areas.get(areaId));
        if (level.get(0) == null) {
            return 0;
        }
        for (int i = 0; i < depth; i++) {
            List<Area> next = new ArrayList<>();
            for (Area a : level) {
                next.addAll(childAreas(a.id));
            }
            level = next;
        }
        return level.size();
    }

    public Set<Integer> shopIdsIn(int areaId) {
        Set<Integer> ids = new HashSet<>();
        for (Shop s : shops.values()) {
            if (contains(areaId, communities.get(s.domainId))) {
                ids.add(s.id);
            }
        }
        return ids;
    }

    public int usersIn(int areaId) {
        int n = 0;
        for (User u : users.values()) {
            if (contains(areaId, communities.get(u.domainId))) {
                n++;
            }
        }
        return n;
    }

    /** Trade cents per day (days with trade only) for these shops on this channel, from..to inclusive. */
    public TreeMap<LocalDate, Long> daily(Set<Integer> shopIds, int channel, LocalDate from, LocalDate to) {
        TreeMap<LocalDate, Long> out = new TreeMap<>();
        for (Trade t : trades) {
            if (t.channel == channel && shopIds.contains(t.shopId) && !t.day.isBefore(from) && !t.day.isAfter(to)) {
                out.merge(t.day, t.cents, Long::sum);
            }
        }
        return out;
    }

    public static long sum(Map<LocalDate, Long> days) {
        long s = 0;
        for (long v : days.values()) {
            s += v;
        }
        return s;
    }

    /** The first day of a period: 0 today, 1 this week (from Monday), 2 this month, 3 three months, 4 six months. */
    public LocalDate periodStart(int type) {
        switch (type) {
            case 0:
                return today;
            case 1:
                return today.with(DayOfWeek.MONDAY);
            case 2:
                return today.withDayOfMonth(1);
            case 3:
                return today.minusMonths(3);
            case 4:
                return today.minusMonths(6);
            default:
                throw new Reply.Fail(0, "时间类型错误");
        }
    }

    public List<Entry> entriesOf(int agentId) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : ledger) {
            if (e.agentId == agentId) {
                out.add(e);
            }
        }
        return out;
    }

    /** Whether the entry counts in the withdrawable balance (credited income, pending or paid withdrawals). */
    static boolean affectsBalance(Entry e) {
        return e.isIncome() ? e.status == 1 : e.status != 2;
    }

    /** Withdrawable balance: credited income less pending and paid withdrawals. */
    public long balanceCents(int agentId) {
        long b = 0;
        for (Entry e : entriesOf(agentId)) {
            if (affectsBalance(e)) {
                b += e.isIncome() ? e.cents : -e.cents;
            }
        }
        return b;
    }

    /** Sum of the pending lines: income in reconciliation and withdrawals under review. */
    public long pendingCents(int agentId) {
        long p = 0;
        for (Entry e : entriesOf(agentId)) {
            if (e.status == 0) {
                p += e.cents;
            }
        }
        return p;
    }

    /** Income on a channel from..to inclusive (pending lines included). */
    public long incomeCents(int agentId, int channel, LocalDate from, LocalDate to) {
        long s = 0;
        for (Entry e : entriesOf(agentId)) {
            if (e.type == channel && !e.date.isBefore(from) && !e.date.isAfter(to)) {
                s += e.cents;
            }
        }
        return s;
    }

    Binding binding(int agentId, int type) {
        for (Binding b : bindings) {
            if (b.agentId == agentId && b.type == type) {
                return b;
            }
        }
        return null;
    }

    Binding bindingById(int agentId, String id) {
        for (Binding b : bindings) {
            if (b.agentId == agentId && String.valueOf(b.id).equals(id == null ? "" : id.trim())) {
                return b;
            }
        }
        return null;
    }

    Binding addBinding(int agentId, int type, String account) {
        Binding b = new Binding(nextBindId++, agentId, type, account, LocalDateTime.now().format(DATETIME));
        bindings.add(b);
        return b;
    }

    /** Records a pending withdrawal through the binding, and its notice. */
    Entry addWithdrawal(Agent a, Binding b, long cents, int status, LocalDateTime when) {
        Entry e = new Entry(nextEntryId++, a.id, 0, status, when.toLocalDate(), when.format(DATETIME), cents);
        e.bindType = b.type;
        e.bindAccount = b.account;
        e.cardNo = b.cardNo;
        ledger.add(e);
        String[] words = {"已提交，正在审核", "已到账", "已被驳回"};
        notices.add(new Notice(nextNoticeId++, a.id, 0, "您申请的提现" + Json.money(cents).toPlainString() + "元"
                + words[status], e.deal, e.id));
        return e;
    }

    // ---- seed ----

    private void seed() {
        areas.put(130000, new Area(130000, 0, "河北省"));
        areas.put(130100, new Area(130100, 130000, "石家庄市"));
        areas.put(130200, new Area(130200, 130000, "唐山市"));
        areas.put(130600, new Area(130600, 130000, "保定市"));
        areas.put(130102, new Area(130102, 130100, "长安区"));
        areas.put(130104, new Area(130104, 130100, "桥西区"));
        areas.put(130108, new Area(130108, 130100, "裕华区"));
        areas.put(130202, new Area(130202, 130200, "路南区"));
        areas.put(130203, new Area(130203, 130200, "路北区"));
        areas.put(130602, new Area(130602, 130600, "竞秀区"));

        String[] changan = {"阳光小区", "幸福家园", "翠湖花园", "金色港湾", "和平里", "锦绣江南", "紫荆苑", "书香门第",
                "碧水蓝天", "万科城", "丽景华庭", "名都花园", "怡然居", "绿城小区", "世纪花园", "春晓苑", "桃源居",
                "枫林绿洲", "天鹅湖", "融创府", "观澜苑", "清华园"};
        int id = 1001;
        for (int i = 0; i < changan.length; i++) {
            addCommunity(id++, 130102, changan[i], "石家庄市长安区建设北大街" + (i + 1) + "号");
        }
        addCommunity(id++, 130104, "金源小区", "石家庄市桥西区中山西路8号");
        addCommunity(id++, 130104, "民心小区", "石家庄市桥西区新华路16号");
        addCommunity(id++, 130108, "东方明珠", "石家庄市裕华区槐安东路21号");
        addCommunity(id++, 130202, "凤凰城", "唐山市路南区新华道5号");
        addCommunity(id++, 130203, "龙泽苑", "唐山市路北区建设路30号");
        addCommunity(id, 130602, "莲池小区", "保定市竞秀区东风路12号");

        String[] prefixes = {"惠民", "阳光", "老街", "幸福", "金源", "好邻居", "鲜丰", "百姓"};
        String[] kinds = {"超市", "便利店", "水果店", "面馆", "药房", "理发店", "洗衣店", "花店"};
        String[] surnames = {"张", "王", "李", "赵", "刘", "陈", "杨", "黄", "周"};
        String[] given = {"伟", "芳", "娜", "敏", "静"};
        int shopId = 1;
        int userId = 1;
        for (Community c : communities.values()) {
            int shopCount = c.id == 1001 ? 25 : 2;
            int userCount = c.id == 1001 ? 45 : 3;
            for (int i = 0; i < shopCount; i++) {
                String name = c.id == 1001 ? prefixes[(i / 8) % 8] + kinds[i % 8]
                        : c.name + kinds[(shopId + i) % 8];
                shops.put(shopId, new Shop(shopId, c.id, name, c.address + " 底商" + (i + 1) + "号"));
                shopId++;
            }
            for (int j = 0; j < userCount; j++) {
                String name = c.id == 1001 ? surnames[j % 9] + given[(j / 9) % 5]
                        : surnames[(userId + j) % 9] + given[(c.id + j) % 5] + given[j % 5];
                users.put(userId, new User(userId, c.id, name));
                userId++;
            }
        }

        for (Shop s : shops.values()) {
            for (int channel = 1; channel <= 2; channel++) {
                Random r = new Random(s.id * 7919L + channel);
                for (LocalDate d = firstDay; !d.isAfter(today); d = d.plusDays(1)) {
                    boolean trades = r.nextInt(10) < 7;
                    long cents = 1000 + r.nextInt(79001);
                    if (trades || d.equals(today)) {
                        this.trades.add(new Trade(s.id, channel, d, cents));
                    }
                }
            }
        }

        addAgent(new Agent(1, "13800000001", "123456", 0, 0, 130000, "2030-12-31", 10));
        addAgent(new Agent(2, "13800000002", "123456", 3, 1, 1001, "2029-06-30", 50));
        addAgent(new Agent(3, "13800000003", "123456", 1, 2, 130100, "2028-12-31", 20));
        addAgent(new Agent(4, "13800000004", "123456", 2, 1, 130102, "2028-06-30", 30));
        agents.get(2).withdrawPwd = "112233";

        for (int i = 1; i <= 15; i++) {
            boolean feedback = i == 5 || i == 11;
            String con = feedback ? "您举报的内容已核实处理，感谢您的反馈（" + i + "）"
                    : "系统通知第" + i + "号：平台将于近期升级维护，请留意代理收益到账时间。";
            notices.add(new Notice(nextNoticeId++, 0, feedback ? 1 : 2, con,
                    today.minusDays(60 - i).atTime(9, 30).format(DATETIME), 0));
        }

        Binding ali = addBinding(1, 1, "13800000001@163.com");
        addWithdrawal(agents.get(1), ali, 100000, 1, today.minusDays(40).atTime(10, 0));
        addWithdrawal(agents.get(1), ali, 20000, 2, today.minusDays(20).atTime(15, 30));
        Binding wx = addBinding(2, 0, "阳光小区代理");
        wx.openid = "wx-openid-agent2";
        addWithdrawal(agents.get(2), wx, 50000, 1, today.minusDays(10).atTime(11, 0));
    }

    private void addCommunity(int id, int countyId, String name, String address) {
        communities.put(id, new Community(id, countyId, name, address));
    }

    /** Adds the agent and its income: rate × the day's trades under its area, per channel it holds. */
    private void addAgent(Agent a) {
        agents.put(a.id, a);
        Set<Integer> shopIds = shopIdsIn(a.area);
        for (int channel = 1; channel <= 2; channel++) {
            if (!a.hasChannel(channel)) {
                continue;
            }
            for (Map.Entry<LocalDate, Long> day : daily(shopIds, channel, firstDay, today).entrySet()) {
                long cents = Math.round(day.getValue() * a.ratePermille / 1000.0);
                int status = day.getKey().isBefore(today.minusDays(1)) ? 1 : 0;
                ledger.add(new Entry(nextEntryId++, a.id, channel, status, day.getKey(),
                        day.getKey().atTime(23, 59, 59).format(DATETIME), cents));
            }
        }
    }
}
