// Stand-in of Brigadier's LiteralCommandNode.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.*;
import java.util.function.*;

public class LiteralCommandNode<S> extends CommandNode<S> {
    public LiteralCommandNode(String n, Command<S> c, Predicate<S> q, CommandNode<S> r) { super(n, null, c, q, r, null); }
}
