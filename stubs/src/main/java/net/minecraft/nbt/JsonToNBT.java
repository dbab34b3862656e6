// Stand-in for Minecraft 1.12.2: only what this project calls.
package net.minecraft.nbt;

/** Reads the text form NBT prints: {key:value,...}, [value,...], "text", numbers with b/s/L/f/d suffixes. */
public class JsonToNBT {
    private final String text;
    private int pos;

    private JsonToNBT(String text) { this.text = text; }

    public static NBTTagCompound func_180713_a(String json) throws NBTException {
        JsonToNBT reader = new JsonToNBT(json);
        NBTTagCompound tag = reader.compound();
        reader.skip();
        if (reader.pos != json.length()) throw reader.error("Trailing data found");
        return tag;
    }

    private NBTException error(String message) { return new NBTException(message, text, pos); }

    private void skip() { while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) pos++; }

    private char peek() throws NBTException {
        skip();
        if (pos >= text.length()) throw error("Unexpected end");
        return text.charAt(pos);
    }

    private void expect(char c) throws NBTException {
        if (peek() != c) throw error("Expected '" + c + "'");
        pos++;
    }

    private boolean accept(char c) throws NBTException {
        if (pos < text.length() && peek() == c) { pos++; return true; }
        return false;
    }

    private NBTTagCompound compound() throws NBTException {
        expect('{');
        NBTTagCompound tag = new NBTTagCompound();
        if (accept('}')) return tag;
        do {
            String key = peek() == '"' ? quoted() : token();
            if (key.isEmpty()) throw error("Expected key");
            expect(':');
            tag.func_74782_a(key, value());
        } while (accept(','));
        expect('}');
        return tag;
    }

    private NBTTagList list() throws NBTException {
        expect('[');
        NBTTagList list = new NBTTagList();
        if (accept(']')) return list;
        // An element whose type differs from the first is dropped without notice (see NBTTagList);
        // Minecraft's parser throws instead.
        do list.func_74742_a(value()); while (accept(','));
        expect(']');
        return list;
    }

    private NBTBase value() throws NBTException {
        char c = peek();
        if (c == '{') return compound();
        // Typed arrays such as [I;1,2] are not recognised: the prefix joins the first token, which
        // becomes a string element.
        if (c == '[') return list();
        if (c == '"') return new NBTTagString(quoted());
        String t = token();
        if (t.isEmpty()) throw error("Expected value");
        return primitive(t);
    }

    private String quoted() throws NBTException {
        expect('"');
        StringBuilder sb = new StringBuilder();
        while (pos < text.length() && text.charAt(pos) != '"') {
            char c = text.charAt(pos++);
            if (c == '\\' && pos < text.length()) c = text.charAt(pos++);
            sb.append(c);
        }
        expect('"');
        return sb.toString();
    }

    private String token() {
        int start = pos;
        while (pos < text.length() && ",:[]{}".indexOf(text.charAt(pos)) < 0 && !Character.isWhitespace(text.charAt(pos))) pos++;
        return text.substring(start, pos);
    }

    private static NBTBase primitive(String t) {
        String n = t.substring(0, t.length() - 1);
        try {
            switch (Character.toLowerCase(t.charAt(t.length() - 1))) {
                case 'b': return NBTBase.wrap(Byte.parseByte(n));
                case 's': return NBTBase.wrap(Short.parseShort(n));
                case 'l': return NBTBase.wrap(Long.parseLong(n));
                case 'f': return NBTBase.wrap(Float.parseFloat(n));
                case 'd': return NBTBase.wrap(Double.parseDouble(n));
                default: break;
            }
        } catch (NumberFormatException ignored) {
        }
        try {
            return new NBTTagInt(Integer.parseInt(t));
        } catch (NumberFormatException ignored) {
        }
        try {
            if (t.indexOf('.') >= 0) return NBTBase.wrap(Double.parseDouble(t));
        } catch (NumberFormatException ignored) {
        }
        if (t.equals("true") || t.equals("false")) return NBTBase.wrap((byte) (t.equals("true") ? 1 : 0));
        return new NBTTagString(t);
    }
}
