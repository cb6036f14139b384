// Stand-in of Brigadier's BoolArgumentType.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;

public class BoolArgumentType implements ArgumentType<Boolean> {
    public static BoolArgumentType bool() { return new BoolArgumentType(); }
    public static boolean getBool(CommandContext<?> c, String n) { return c.getArgument(n, Boolean.class); }
    public Boolean parse(StringReader r) throws CommandSyntaxException { return r.readBoolean(); }
}
