// Stand-in of Brigadier's CommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.function.*;

/**
 * Concrete here, unlike Brigadier's abstract CommandNode, and argument and literal nodes share it.
 */
public class CommandNode<S> {
    public final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    public final String name;
    public final ArgumentType<?> type; // null for a literal
    public final Command<S> command;
    public final Predicate<S> requirement;
    public final CommandNode<S> redirect;
    public final SuggestionProvider<S> provider;
    public CommandNode(String n, ArgumentType<?> t, Command<S> c, Predicate<S> q, CommandNode<S> r, SuggestionProvider<S> p) {
        name = n; type = t; command = c; requirement = q; redirect = r; provider = p;
    }
    public boolean canUse(S s) { return requirement.test(s); }
}
