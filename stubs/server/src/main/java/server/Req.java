// Stand-in for the app's backend API: one decoded request (query, form-encoded or multipart).
package server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The request's parameters (query and body merged) and its uploaded files. */
final class Req {
    /** One multipart part that carried a filename. */
    static final class FilePart {
        final String name;
        final String filename;
        final byte[] bytes;

        FilePart(String name, String filename, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|;)\\s*name=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE);

    final String method;
    final String path;
    final String host;
    final Map<String, String> params = new HashMap<>();
    final List<FilePart> files = new ArrayList<>();
    final State state;

    Req(String method, String path, String rawQuery, String host, String contentType, InputStream body, State state)
            throws IOException {
        this.method = method;
        this.path = path;
        this.host = host;
        this.state = state;
        parseForm(rawQuery);
        byte[] bytes = readAll(body);
        String ct = contentType == null ? "" : contentType.toLowerCase();
        if (ct.startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
            if (m.find()) {
                parseMultipart(bytes, m.group(1));
            }
        } else if (bytes.length > 0) {
            parseForm(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    /** The parameter's value, "" when absent. */
    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** The parameter as an int; a missing or malformed value answers code 0. */
    int num(String name) {
        try {
            return Integer.parseInt(str(name).trim());
        } catch (NumberFormatException e) {
            throw new Reply.Fail(0, "参数错误:" + name);
        }
    }

    int num(String name, int byDefault) {
        return str(name).trim().isEmpty() ? byDefault : num(name);
    }

    double dbl(String name) {
        try {
            return Double.parseDouble(str(name).trim());
        } catch (NumberFormatException e) {
            throw new Reply.Fail(0, "参数错误:" + name);
        }
    }

    /** The signed-in agent: the token must be one issued at login to the agent named by idParam. */
    State.Agent agent(String idParam) {
        State.Agent a = state.agentForToken(str("token"));
        if (a == null || !String.valueOf(a.id).equals(str(idParam).trim())) {
            throw new Reply.Fail(State.CODE_RELOGIN, "登录已过期，请重新登录");
        }
        return a;
    }

    State.Agent agent() {
        return agent("agentid");
    }

    private void parseForm(String s) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int headersStart = start + 2; // skip CRLF
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            if (headersEnd < 0) {
                break;
            }
            int next = indexOf(body, delim, headersEnd + 4);
            if (next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the delimiter
            byte[] content = new byte[Math.max(0, contentEnd - (headersEnd + 4))];
            System.arraycopy(body, headersEnd + 4, content, 0, content.length);
            addPart(headers, content);
            pos = next;
        }
    }

    private void addPart(String headers, byte[] content) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            String value = line.substring(line.indexOf(':') + 1);
            Matcher n = NAME.matcher(value);
            if (!n.find()) {
                return;
            }
            Matcher f = FILENAME.matcher(value);
            if (f.find()) {
                files.add(new FilePart(n.group(1), f.group(1), content));
            } else {
                params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
