// Stand-in for Kawa's gnu.kawa.functions.Format: format strings with ~A (display) and ~~ (a tilde).
package gnu.kawa.functions;

public class Format {
    /** Formats args from index start on into format. */
    public static String formatToString(int start, String format, Object... args) {
        StringBuilder out = new StringBuilder();
        int next = start;
        for (int i = 0; i < format.length(); i++) {
            char c = format.charAt(i);
            if (c == '~' && i + 1 < format.length()) {
                char directive = format.charAt(++i);
                // Other directives print their letter: ~% gives %, not Kawa's newline.
                out.append(directive == 'A' || directive == 'a' ? args[next++] : directive);
            } else {
                out.append(c);
            }
        }
        return out.toString();
    }
}
