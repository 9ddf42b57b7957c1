// Stand-in for the app's backend API: sign-in, verification codes, password reset and change,
// and the latest app version.
package server;

/** agentlogin, getvericode, resetpwd, setnewpwd, getlatestversion. */
final class Auth {
    private Auth() {
    }

    static void register(BackendServer s) {
        s.route("/WRHAgent/agentlogin", Auth::login);
        s.route("/WRHAgent/getvericode", Auth::vericode);
        s.route("/WRHAgent/resetpwd", Auth::resetPwd);
        s.route("/WRHAgent/setnewpwd", Auth::changePwd);
        s.route("/WRHAgent/getlatestversion", Auth::latestVersion);
    }

    private static Reply login(Req r) {
        State.Agent a = r.state.agentByPhone(r.str("phone").trim());
        if (a == null || !a.pwd.equals(r.str("pwd"))) {
            return Reply.fail(0, "手机号或密码错误");
        }
        return Reply.ok("登录成功", Json.obj("agentid", a.id, "phoneno", a.phone, "agenttype", a.type,
                "stopdate", a.stopdate, "agentchannel", a.channel, "agentarea", a.area,
                "token", r.state.issueToken(a)));
    }

    /** Makes and keeps a code for the phone; sending the SMS is the device's part, so it is printed. */
    private static Reply vericode(Req r) {
        String phone = r.str("phone").trim();
        if (r.state.agentByPhone(phone) == null) {
            return Reply.fail(0, "该手机号未注册");
        }
        String code = r.state.newVericode(phone);
        System.out.println("[vericode] " + phone + " -> " + code);
        return Reply.ok("验证码已发送至" + phone);
    }

    private static Reply resetPwd(Req r) {
        String phone = r.str("phone").trim();
        State.Agent a = r.state.agentByPhone(phone);
        String kept = r.state.vericodes.get(phone);
        if (a == null) {
            return Reply.fail(0, "该手机号未注册");
        }
        if (kept == null || !kept.equals(r.str("verifycode").trim())) {
            return Reply.fail(0, "验证码错误");
        }
        String pwd = r.str("newpwd");
        if (pwd.length() < 6) {
            return Reply.fail(0, "密码至少6位");
        }
        r.state.vericodes.remove(phone);
        a.pwd = pwd;
        r.state.dropTokens(a);
        return Reply.ok("密码重置成功");
    }

    private static Reply changePwd(Req r) {
        State.Agent a = r.agent();
        if (!a.phone.equals(r.str("phone").trim())) {
            return Reply.fail(0, "手机号与当前帐号不符");
        }
        if (!a.pwd.equals(r.str("oldpwd"))) {
            return Reply.fail(0, "原密码错误");
        }
        String pwd = r.str("newpwd");
        if (pwd.length() < 6) {
            return Reply.fail(0, "密码至少6位");
        }
        a.pwd = pwd;
        r.state.dropTokens(a);
        return Reply.ok("密码修改成功");
    }

    private static Reply latestVersion(Req r) {
        String url = r.state.versionUrl;
        if (url.startsWith("/") && r.host != null) {
            url = "http://" + r.host + url;
        }
        return Reply.ok("获取成功", Json.obj("versionCode", r.state.versionCode,
                "content", r.state.versionContent, "url", url));
    }
}
