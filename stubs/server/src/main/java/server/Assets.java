// Stand-in for the app's backend API: the agent's ledger and wallet, withdrawal password,
// payout accounts (WeChat, Alipay, bank card) and withdrawals.
package server;

import java.time.LocalDateTime;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/** app/asset, app/assetchecking, asset, passwords, bindings, withdrawals. */
final class Assets {
    private Assets() {
    }

    static void register(BackendServer s) {
        s.route("/WRHAgent/app/asset", Assets::newAssets);
        s.route("/WRHAgent/app/assetchecking", Assets::checking);
        s.route("/WRHAgent/asset", Assets::assets);
        s.route("/WRHAgent/ispwdvalidate", Assets::checkLoginPwd);
        s.route("/WRHAgent/setwithdrawpwd", Assets::setWithdrawPwd);
        s.route("/WRHAgent/ishavewithdrawpwd", Assets::hasWithdrawPwd);
        s.route("/WRHAgent/getbindlist", Assets::bindList);
        s.route("/WRHAgent/addbindinfo", Assets::addBind);
        s.route("/WRHAgent/delbindinfo", Assets::delBind);
        s.route("/WRHAgent/app/getwechatbind", Assets::weChatBind);
        s.route("/WRHAgent/app/bindwechat", Assets::bindWeChat);
        s.route("/WRHAgent/app/delwechatbind", Assets::delWeChatBind);
        s.route("/WRHAgent/app/agentwithdraw", r -> withdraw(r, r.str("bindid")));
        s.route("/WRHAgent/agentwithdraw", r -> withdraw(r, r.str("bindid")));
    }

    private static final Comparator<State.Entry> OLDEST_FIRST =
            Comparator.comparing((State.Entry e) -> e.deal).thenComparingInt(e -> e.id);

    /** The agent's lines, newest first, of the month "yyyy-MM" ("" = all). */
    private static List<State.Entry> lines(State st, int agentId, String month) {
        List<State.Entry> out = new ArrayList<>();
        for (State.Entry e : st.entriesOf(agentId)) {
            if (month.isEmpty() || e.date.format(State.MONTH).equals(month)) {
                out.add(e);
            }
        }
        out.sort(OLDEST_FIRST.reversed());
        return out;
    }

    private static Map<String, Object> row(State.Entry e) {
        return Json.obj("date", e.date.format(State.DATE), "status", e.status, "type", e.type, "deal", e.deal,
                "money", Json.money(e.cents));
    }

    /**
     * Income on the asked channel and all withdrawals; total = withdrawable balance; checking = the
     * pending sum for month "" (NewAssetsActivity), else that month's income on the channel (TradesAllActivity).
     */
    private static Reply newAssets(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        int channel = r.num("channel", 0);
        String month = r.str("month").trim();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Entry e : lines(st, a.id, month)) {
            if (e.type == 0 || e.type == channel) {
                rows.add(row(e));
            }
        }
        long checking = st.pendingCents(a.id);
        if (!month.isEmpty()) {
            YearMonth ym = YearMonth.parse(month);
            checking = st.incomeCents(a.id, channel, ym.atDay(1), ym.atEndOfMonth());
        }
        return Reply.ok("获取成功", Json.obj("total", Json.money(st.balanceCents(a.id)),
                "checking", Json.money(checking), "list", Network.page(rows, r)));
    }

    /** The pending lines (income in reconciliation, withdrawals under review), newest first. */
    private static Reply checking(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (State.Entry e : lines(st, a.id, "")) {
            if (e.status == 0) {
                rows.add(row(e));
            }
        }
        return Reply.ok("获取成功", rows);
    }

    /**
     * The balance statement: credited income on the channel (type 1) and pending or paid withdrawals
     * (type 0), each with the wallet balance after it. type 0 all (total = balance), 1 income, 2
     * outgoing (total = their sum).
     */
    private static Reply assets(Req r) {
        State st = r.state;
        State.Agent a = r.agent();
        int channel = r.num("channel", 0);
        int type = r.num("type", 0);
        if (type < 0 || type > 2) {
            return Reply.fail(0, "类型错误");
        }
        List<State.Entry> all = st.entriesOf(a.id);
        all.sort(OLDEST_FIRST);
        Map<Integer, Long> balanceAfter = new HashMap<>();
        long balance = 0;
        for (State.Entry e : all) {
            if (State.affectsBalance(e)) {
                balance += e.isIncome() ? e.cents : -e.cents;
                balanceAfter.put(e.id, balance);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        long total = 0;
        for (State.Entry e : lines(st, a.id, r.str("month").trim())) {
            boolean income = e.isIncome();
            if (!State.affectsBalance(e) || (income && e.type != channel)
                    || (type == 1 && !income) || (type == 2 && income)) {
                continue;
            }
            total += e.cents;
            rows.add(Json.obj("date", e.date.format(State.DATE), "type", income ? 1 : 0,
                    "money", Json.money(e.cents), "balance", Json.money(balanceAfter.get(e.id))));
        }
        return Reply.ok("获取成功", Json.obj("total", Json.money(type == 0 ? st.balanceCents(a.id) : total),
                "list", Network.page(rows, r)));
    }

    private static Reply checkLoginPwd(Req r) {
        State.Agent a = r.agent();
        if (!a.pwd.equals(r.str("userpwd"))) {
            return Reply.fail(0, "登录密码错误");
        }
        String vt = "vt" + UUID.randomUUID().toString().replace("-", "");
        r.state.validateTokens.put(vt, a.id);
        return Reply.ok("验证成功", Json.obj("validateToken", vt));
    }

    private static Reply setWithdrawPwd(Req r) {
        State.Agent a = r.agent();
        Integer owner = r.state.validateTokens.get(r.str("validatetoken"));
        if (owner == null || owner != a.id) {
            return Reply.fail(0, "验证已失效，请重新验证登录密码");
        }
        String pwd = r.str("withdrawpwd");
        if (!pwd.matches("\\d{6}")) {
            return Reply.fail(0, "提现密码须为6位数字");
        }
        r.state.validateTokens.remove(r.str("validatetoken"));
        a.withdrawPwd = pwd;
        return Reply.ok("设置成功");
    }

    private static Reply hasWithdrawPwd(Req r) {
        State.Agent a = r.agent();
        return Reply.ok("获取成功", Json.obj("ishavapwd", a.withdrawPwd != null));
    }

    /** One row per kind (0 WeChat, 1 Alipay, 2 card), bindId null where unbound. */
    private static Reply bindList(Req r) {
        State.Agent a = r.agent();
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int type = 0; type <= 2; type++) {
            State.Binding b = r.state.binding(a.id, type);
            rows.add(b == null
                    ? Json.obj("bindType", type, "bindId", null, "bindAccount", "", "cardNo", "", "bankName", "")
                    : Json.obj("bindType", type, "bindId", String.valueOf(b.id), "bindAccount", b.account,
                    "cardNo", b.cardNo, "bankName", b.bankName));
        }
        return Reply.ok("获取成功", rows);
    }

    private static Reply addBind(Req r) {
        State.Agent a = r.agent();
        int type = r.num("bindtype");
        if (type < 0 || type > 2) {
            return Reply.fail(0, "绑定类型错误");
        }
        if (r.state.binding(a.id, type) != null) {
            return Reply.fail(0, "该类型帐号已绑定，请先解绑");
        }
        if (type == 2) {
            String[][] fields = {{"cardowner", "持卡人"}, {"bankname", "所属银行"}, {"cardno", "银行卡号"},
                    {"bankarea", "开户所在地"}, {"bankbranch", "开户支行"}};
            for (String[] f : fields) {
                if (r.str(f[0]).trim().isEmpty()) {
                    return Reply.fail(0, "请输入" + f[1]);
                }
            }
            State.Binding b = r.state.addBinding(a.id, 2, r.str("cardowner").trim());
            b.cardOwner = b.account;
            b.bankName = r.str("bankname").trim();
            b.cardNo = r.str("cardno").trim();
            b.bankArea = r.str("bankarea").trim();
            b.bankBranch = r.str("bankbranch").trim();
        } else {
            String account = r.str("bindaccount").trim();
            if (account.isEmpty()) {
                return Reply.fail(0, type == 0 ? "请输入微信帐号" : "请输入支付宝帐号");
            }
            r.state.addBinding(a.id, type, account);
        }
        return Reply.ok("绑定成功");
    }

    private static Reply delBind(Req r) {
        State.Agent a = r.agent();
        State.Binding b = r.state.bindingById(a.id, r.str("bindid"));
        if (b == null) {
            return Reply.fail(0, "绑定信息不存在");
        }
        r.state.bindings.remove(b);
        return Reply.ok("解绑成功");
    }

    /** The WeChat binding, or code 1 with no data while unbound. */
    private static Reply weChatBind(Req r) {
        State.Agent a = r.agent();
        State.Binding b = r.state.binding(a.id, 0);
        if (b == null) {
            return Reply.ok("未绑定微信");
        }
        return Reply.ok("获取成功", Json.obj("id", b.id, "busimanId", a.id, "wechatName", b.account,
                "bindTime", b.bindTime, "realName", "", "isDel", "0"));
    }

    private static Reply bindWeChat(Req r) {
        State.Agent a = r.agent();
        String openid = r.str("openid").trim();
        String name = r.str("wechatname").trim();
        if (openid.isEmpty() || name.isEmpty()) {
            return Reply.fail(0, "微信授权信息不完整");
        }
        if (r.state.binding(a.id, 0) != null) {
            return Reply.fail(0, "已绑定微信，请先解绑");
        }
        r.state.addBinding(a.id, 0, name).openid = openid;
        return Reply.ok("绑定成功");
    }

    private static Reply delWeChatBind(Req r) {
        State.Agent a = r.agent();
        State.Binding b = r.state.bindingById(a.id, r.str("bindid"));
        if (b == null || b.type != 0) {
            return Reply.fail(0, "微信绑定不存在");
        }
        r.state.bindings.remove(b);
        return Reply.ok("解绑成功");
    }

    /** Checks the withdrawal password, the agent's own payout account and the balance; records a pending withdrawal. */
    private static Reply withdraw(Req r, String bindId) {
        State st = r.state;
        State.Agent a = r.agent();
        if (a.withdrawPwd == null) {
            return Reply.fail(0, "还没有设置提现密码,请先设置");
        }
        if (!a.withdrawPwd.equals(r.str("withdrawpwd"))) {
            return Reply.fail(0, "提现密码错误");
        }
        State.Binding b = st.bindingById(a.id, bindId);
        if (b == null) {
            return Reply.fail(0, "提现帐号不存在，请先绑定");
        }
        long cents;
        try {
            cents = Math.round(Double.parseDouble(r.str("money").trim()) * 100);
        } catch (NumberFormatException e) {
            return Reply.fail(0, "提现金额错误");
        }
        if (cents <= 0) {
            return Reply.fail(0, "提现金额错误");
        }
        if (cents > st.balanceCents(a.id)) {
            return Reply.fail(0, "可提现余额不足");
        }
        st.addWithdrawal(a, b, cents, 0, LocalDateTime.now().withNano(0));
        return Reply.ok("提现申请已提交");
    }
}
