/* Part of the server replacement (see Backend): reads a multipart/form-data body. */
package backend;

import java.nio.charset.StandardCharsets;
import java.util.Map;

class Multipart {
    static void parse(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String content = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
            String name = between(headers, "name=\"");
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (between(headers, "filename=\"") != null) {
                files.put(name, bytes);
            } else {
                params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String text, String start) {
        int i = text.indexOf(start);
        return i < 0 ? null : text.substring(i + start.length(), text.indexOf('"', i + start.length()));
    }
}
