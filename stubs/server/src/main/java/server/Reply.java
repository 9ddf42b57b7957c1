// Stand-in for the app's backend API: one answer in the envelope {"code","message","data"}.
package server;

import java.util.LinkedHashMap;
import java.util.Map;

/** An answer; thrown as a Fail it ends a handler early with code != 1. */
final class Reply {
    final int code;
    final String message;
    final Object data;
    final boolean hasData;

    private Reply(int code, String message, Object data, boolean hasData) {
        this.code = code;
        this.message = message;
        this.data = data;
        this.hasData = hasData;
    }

    static Reply ok(String message) {
        return new Reply(1, message, null, false);
    }

    static Reply ok(String message, Object data) {
        return new Reply(1, message, data, true);
    }

    static Reply fail(int code, String message) {
        return new Reply(code, message, null, false);
    }

    Map<String, Object> envelope() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        if (hasData) {
            m.put("data", data);
        }
        return m;
    }

    /** Ends a handler with an error answer. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final Reply reply;

        Fail(int code, String message) {
            super(message, null, false, false);
            this.reply = fail(code, message);
        }
    }
}
