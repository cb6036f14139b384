// Stand-in of Brigadier's RequiredArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.arguments.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;

public class RequiredArgumentBuilder<S, T> extends ArgumentBuilder<S, RequiredArgumentBuilder<S, T>> {
    final String name;
    final ArgumentType<T> type;
    SuggestionProvider<S> provider;
    RequiredArgumentBuilder(String n, ArgumentType<T> t) { name = n; type = t; }
    public static <S, T> RequiredArgumentBuilder<S, T> argument(String n, ArgumentType<T> t) { return new RequiredArgumentBuilder<>(n, t); }
    public RequiredArgumentBuilder<S, T> suggests(SuggestionProvider<S> p) { provider = p; return this; }
    protected RequiredArgumentBuilder<S, T> getThis() { return this; }
    /**
     * Gives a plain CommandNode, not Brigadier's ArgumentCommandNode; no redirect modifier or fork
     * flag.
     */
    public CommandNode<S> build() { return fill(new CommandNode<>(name, type, command, requirement, target, provider)); }
}
