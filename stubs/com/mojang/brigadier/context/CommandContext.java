// Stand-in of Brigadier's CommandContext.
package com.mojang.brigadier.context;

import java.util.*;

public class CommandContext<S> {
    final S source;
    final Map<String, Object> args;
    public CommandContext(S source, Map<String, Object> arguments) { this.source = source; args = arguments; }
    public S getSource() { return source; }
    public <V> V getArgument(String n, Class<V> clazz) {
        if (!args.containsKey(n)) throw new IllegalArgumentException("No such argument '" + n + "' exists on this command");
        // A value of the wrong type throws ClassCastException here; Brigadier throws
        // IllegalArgumentException.
        return clazz.cast(args.get(n));
    }
}
