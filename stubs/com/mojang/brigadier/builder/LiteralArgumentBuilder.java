// Stand-in of Brigadier's LiteralArgumentBuilder.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.tree.*;

public class LiteralArgumentBuilder<S> extends ArgumentBuilder<S, LiteralArgumentBuilder<S>> {
    final String name;
    LiteralArgumentBuilder(String n) { name = n; }
    public static <S> LiteralArgumentBuilder<S> literal(String n) { return new LiteralArgumentBuilder<>(n); }
    protected LiteralArgumentBuilder<S> getThis() { return this; }
    /**
     * No redirect modifier or fork flag, unlike Brigadier.
     */
    public LiteralCommandNode<S> build() { return fill(new LiteralCommandNode<>(name, command, requirement, target)); }
}
