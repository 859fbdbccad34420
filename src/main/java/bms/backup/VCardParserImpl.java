package bms.backup;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

/**
 * Parser of vCard 2.1 text (VCardParserV30 extends it for 3.0). A VERSION other than its own
 * throws VCardVersionException, so the caller can try the other parser.
 */
public class VCardParserImpl extends ImportParser {
    private final String version;

    public VCardParserImpl(VCardPropertyCollector collector) {
        this("2.1");
    }

    VCardParserImpl(String version) {
        this.version = version;
    }

    @Override
    public boolean parse(InputStream is, VCardListener listener) throws BaseBackupException, IOException {
        importRecords(is, null, listener);
        return true;
    }

    @Override
    public boolean parseWithCharset(InputStream is, String charset, VCardListener listener)
            throws BaseBackupException, IOException {
        importRecords(is, charset, listener);
        return true;
    }

    @Override
    public void importRecords(InputStream is, String charset, VCardListener listener)
            throws BaseBackupException, IOException {
        String cs = charset != null ? charset : "iso-8859-1";
        BufferedReader in = new BufferedReader(new InputStreamReader(is, cs));
        listener.onStart();
        int depth = 0;
        String pending = in.readLine();
        while (pending != null && !cancelled) {
            String line = pending;
            pending = in.readLine();
            // Folded lines go on with a space or tab; quoted-printable ones end with '='.
            while (pending != null) {
                if (pending.startsWith(" ") || pending.startsWith("\t")) {
                    line += pending.substring(1);
                } else if (line.endsWith("=") && line.toUpperCase().contains("QUOTED-PRINTABLE")) {
                    line = line.substring(0, line.length() - 1) + pending;
                } else {
                    break;
                }
                pending = in.readLine();
            }
            if (line.trim().length() == 0) continue;
            int colon = line.indexOf(':');
            if (colon < 0) throw new VCardParseException("Invalid line: " + line);
            String[] head = line.substring(0, colon).split(";");
            String value = line.substring(colon + 1);
            String name = head[0].substring(head[0].lastIndexOf('.') + 1).toUpperCase();
            if (name.equals("BEGIN") && value.trim().equalsIgnoreCase("VCARD")) {
                depth++;
                listener.onEntryStart();
            } else if (name.equals("END") && value.trim().equalsIgnoreCase("VCARD")) {
                if (depth-- == 0) throw new VCardParseException("END:VCARD without BEGIN");
                listener.onEntryEnd();
            } else if (name.equals("VERSION")) {
                if (!value.trim().equals(version)) throw new VCardVersionException("vCard version " + value);
            } else if (depth > 0) {
                property(head, name, value, cs, listener);
            }
        }
        listener.onEnd();
    }

    private static void property(String[] head, String name, String value, String charset,
            VCardListener listener) throws UnsupportedEncodingException {
        listener.onPropertyStart();
        if (head[0].indexOf('.') > 0) listener.onPropertyGroup(head[0].substring(0, head[0].lastIndexOf('.')));
        listener.onPropertyName(name);
        boolean quotedPrintable = false;
        for (int i = 1; i < head.length; i++) {
            int eq = head[i].indexOf('=');
            // vCard 2.1 may give a bare type, as in TEL;CELL:
            String type = eq < 0 ? "TYPE" : head[i].substring(0, eq).toUpperCase();
            listener.onParamType(type);
            for (String v : head[i].substring(eq + 1).split(",")) {
                v = v.replace("\"", "");
                quotedPrintable |= v.equalsIgnoreCase("QUOTED-PRINTABLE");
                listener.onParamValue(v);
            }
        }
        if (quotedPrintable) value = decodeQuotedPrintable(value, charset);
        listener.onPropertyValues(splitValues(value));
        listener.onPropertyEnd();
    }

    /** Splits at each ';' that no backslash escapes, and unescapes each part. */
    static List splitValues(String value) {
        List values = new ArrayList();
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '\\' && i + 1 < value.length()) {
                char n = value.charAt(++i);
                part.append(n == 'n' || n == 'N' ? '\n' : n);
            } else if (c == ';') {
                values.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        values.add(part.toString());
        return values;
    }

    private static String decodeQuotedPrintable(String value, String charset) throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '=' && i + 2 < value.length() && isHex(value, i + 1)) {
                out.write(Integer.parseInt(value.substring(i + 1, i + 3), 16));
                i += 2;
            } else {
                out.write(c);
            }
        }
        return out.toString(charset);
    }

    private static boolean isHex(String s, int at) {
        return Character.digit(s.charAt(at), 16) >= 0 && Character.digit(s.charAt(at + 1), 16) >= 0;
    }
}
