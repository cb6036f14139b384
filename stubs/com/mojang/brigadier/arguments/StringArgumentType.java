// Stand-in of Brigadier's StringArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class StringArgumentType implements ArgumentType<String> {
    final int mode;
    StringArgumentType(int mode) { this.mode = mode; }
    public static StringArgumentType word() { return new StringArgumentType(0); }
    public static StringArgumentType string() { return new StringArgumentType(1); }
    public static StringArgumentType greedyString() { return new StringArgumentType(2); }
    public static String getString(CommandContext<?> c, String n) { return c.getArgument(n, String.class); }
    public String parse(StringReader r) throws CommandSyntaxException {
        if (mode < 2) return mode < 1 ? r.readUnquotedString() : r.readString();
        String s = r.getRemaining();
        r.setCursor(r.getString().length());
        return s;
    }
}
