// Stand-in of Brigadier's IntegerArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class IntegerArgumentType implements ArgumentType<Integer> {
    /**
     * Only a lower bound here; Brigadier's integer type also checks a maximum.
     */
    final int min;
    IntegerArgumentType(int min) { this.min = min; }
    public static IntegerArgumentType integer(int min) { return new IntegerArgumentType(min); }
    public static int getInteger(CommandContext<?> c, String n) { return c.getArgument(n, Integer.class); }
    public Integer parse(StringReader r) throws CommandSyntaxException {
        int at = r.getCursor(), n = r.readInt();
        if (n >= min) return n;
        r.setCursor(at);
        throw new CommandSyntaxException("Integer must not be less than " + min + ", found " + n);
    }
}
