// Stand-in of Brigadier's StringReader.
package com.mojang.brigadier;

import com.mojang.brigadier.exceptions.*;

public class StringReader {
    final String s;
    int c;
    public StringReader(String s) { this.s = s; }
    public String getString() { return s; }
    public int getCursor() { return c; }
    public void setCursor(int c) { this.c = c; }
    public boolean canRead() { return c < s.length(); }
    public char peek() { return s.charAt(c); }
    public void skip() { c++; }
    public String getRemaining() { return s.substring(c); }
    String take(String stop) { String t = getRemaining().split(stop, 2)[0]; c += t.length(); return t; }
    public String readUnquotedString() { return take("[^0-9A-Za-z_.+-]"); }
    public String readString() throws CommandSyntaxException {
        char q = canRead() ? peek() : 0;
        if (q != '"' && q != '\'') return readUnquotedString();
        var b = new StringBuilder();
        for (c++; canRead(); ) {
            char x = s.charAt(c++);
            if (x == q) return b.toString();
            // Any character after a backslash is kept as is, while Brigadier accepts only the
            // quote or a backslash there and throws an invalid escape error otherwise.
            b.append(x == '\\' && canRead() ? s.charAt(c++) : x);
        }
        throw new CommandSyntaxException("Unclosed quoted string");
    }
    public int readInt() throws CommandSyntaxException {
        String n = take("[^0-9.-]");
        try { return Integer.parseInt(n); } catch (NumberFormatException e) {
            throw new CommandSyntaxException(n.isEmpty() ? "Expected integer" : "Invalid integer '" + n + "'");
        }
    }
    public boolean readBoolean() throws CommandSyntaxException {
        String v = readString();
        if (v.matches("true|false")) return v.equals("true");
        throw new CommandSyntaxException("Invalid bool, expected true or false but found '" + v + "'");
    }
}
