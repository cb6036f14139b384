// Stand-in of Minecraft's EntityArgumentType: a player name or @a.
package net.minecraft;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;

public class class_2186 implements ArgumentType<class_2300> {
    public static class_2186 method_9308() { return new class_2186(); }

    @Override
    public class_2300 parse(StringReader reader) throws CommandSyntaxException {
        String prefix = reader.canRead() && reader.peek() == '@' ? "@" : "";
        if (!prefix.isEmpty()) reader.skip();
        return new class_2300(prefix + reader.readUnquotedString());
    }

    public static Collection<class_3222> method_9312(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String selector = context.getArgument(name, class_2300.class).selector;
        List<class_3222> players = context.getSource().method_9211().method_3760().method_14571().stream()
                .filter(player -> selector.equals("@a") || player.name.equals(selector)).toList();
        if (players.isEmpty()) throw new CommandSyntaxException("No player was found");
        return players;
    }
}
