// Stand-in for the app's backend API: the message centre (system notices and withdrawal notices).
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** getnoticebytype, getwithdrawdetail. */
final class Messages {
    private Messages() {
    }

    static void register(BackendServer s) {
        s.route("/WRHAgent/getnoticebytype", Messages::notices);
        s.route("/WRHAgent/getwithdrawdetail", Messages::withdrawDetail);
    }

    /** type 0: the agent's withdrawal notices; type 1: system notices (noticeType 1 tip-off feedback, 2 system). */
    private static Reply notices(Req r) {
        State.Agent a = r.agent();
        int type = r.num("type");
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = r.state.notices.size() - 1; i >= 0; i--) {
            State.Notice n = r.state.notices.get(i);
            boolean mine = n.agentId == 0 || n.agentId == a.id;
            if (mine && (type == 0 ? n.type == 0 : n.type != 0)) {
                rows.add(Json.obj("noticeId", n.id, "noticeType", n.type, "noticeCon", n.con, "noticeTime", n.time));
            }
        }
        return Reply.ok("获取成功", Network.page(rows, r));
    }

    /** The withdrawal behind a withdrawal notice: amount, payout account and time. */
    private static Reply withdrawDetail(Req r) {
        State.Agent a = r.agent();
        int id = r.num("noticeid");
        for (State.Notice n : r.state.notices) {
            if (n.id == id && n.type == 0 && n.agentId == a.id) {
                for (State.Entry e : r.state.ledger) {
                    if (e.id == n.entryId) {
                        return Reply.ok("获取成功", Json.obj("account", Json.money(e.cents).toPlainString(),
                                "bind_type", e.bindType, "bind_account", e.bindAccount, "card_no", e.cardNo,
                                "deal_time", e.deal));
                    }
                }
            }
        }
        return Reply.fail(0, "提现通知不存在");
    }
}
