// Stand-in of Brigadier's ArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.*;
import com.mojang.brigadier.tree.*;
import java.util.*;
import java.util.function.*;

public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    final List<CommandNode<S>> children = new ArrayList<>();
    Command<S> command;
    Predicate<S> requirement = s -> true;
    CommandNode<S> target;
    /**
     * No check for a redirect already set, which Brigadier rejects, and a child with the same name
     * replaces an earlier one instead of merging with it.
     */
    public T then(ArgumentBuilder<S, ?> argument) { children.add(argument.build()); return getThis(); }
    public T executes(Command<S> c) { command = c; return getThis(); }
    public T requires(Predicate<S> q) { requirement = q; return getThis(); }
    public T redirect(CommandNode<S> r) { target = r; return getThis(); }
    <N extends CommandNode<S>> N fill(N n) { children.forEach(c -> n.children.put(c.name, c)); return n; }
    protected abstract T getThis();
    public abstract CommandNode<S> build();
}
