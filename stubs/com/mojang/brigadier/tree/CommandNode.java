// Stand-in of Brigadier's CommandNode (served by no registry here): tree node.
package com.mojang.brigadier.tree;
import com.mojang.brigadier.*;
import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.suggestion.*;
import java.util.*;
import java.util.function.*;
public class CommandNode<S> {
    final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    final String name;
    final ArgumentType<?> type;
    final Command<S> command;
    final Predicate<S> requirement;
    final CommandNode<S> redirect;
    final SuggestionProvider<S> provider;
    public CommandNode(String n, ArgumentType<?> t, Command<S> c, Predicate<S> q, CommandNode<S> r, SuggestionProvider<S> p) {
        name = n; type = t; command = c; requirement = q; redirect = r; provider = p;
    }
    public String getName() { return name; }
    public ArgumentType<?> getType() { return type; }
    public Command<S> getCommand() { return command; }
    public Predicate<S> getRequirement() { return requirement; }
    public CommandNode<S> getRedirect() { return redirect; }
    public SuggestionProvider<S> getSuggestionProvider() { return provider; }
    public boolean canUse(S s) { return requirement.test(s); }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public void addChild(CommandNode<S> n) { children.put(n.name, n); }
}
