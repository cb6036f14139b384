// Stand-in of Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.*;
import com.mojang.brigadier.context.*;
import com.mojang.brigadier.exceptions.*;
import com.mojang.brigadier.suggestion.*;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
    final CommandNode<S> root = new CommandNode<>("", null, null, s -> true, null, null);
    CommandSyntaxException err;
    int errAt;
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        var n = command.build();
        // A second command with the same name replaces the first here; Brigadier merges the
        // children of the two nodes instead.
        root.children.put(n.name, n);
        return n;
    }
    public int execute(String input, S source) throws CommandSyntaxException {
        var args = new HashMap<String, Object>();
        err = null;
        errAt = 0;
        var n = walk(root, new StringReader(input), source, args, null);
        if (n == null) throw err != null ? err : new CommandSyntaxException("Unknown or incomplete command");
        return n.command.run(new CommandContext<>(source, args));
    }
    /**
     * Brigadier has no such method: it completes through parse and getCompletionSuggestions and
     * returns Suggestions with text ranges, not plain strings.
     */
    public List<String> complete(String input, S source) {
        var out = new LinkedHashSet<String>();
        walk(root, new StringReader(input), source, new HashMap<>(), out);
        return List.copyOf(out);
    }
    CommandNode<S> walk(CommandNode<S> node, StringReader r, S src, Map<String, Object> args, Set<String> out) {
        var from = node.redirect != null ? node.redirect : node;
        for (var c : from.children.values().stream().filter(k -> k.canUse(src)).sorted(Comparator.comparing(k -> k.type != null)).toList()) {
            int at = r.getCursor();
            String rest = r.getRemaining(), n = c.name;
            var t = c.type;
            Object v = n;
            try {
                if (t != null) v = t.parse(r);
                else if (rest.startsWith(n)) r.setCursor(at + n.length());
                if (r.getCursor() == at || r.canRead() && r.peek() != ' ') v = null;
            } catch (CommandSyntaxException e) {
                v = null;
                if (at > errAt) { err = e; errAt = at; }
            }
            if (out != null && (v != null ? !r.canRead() : rest.indexOf(' ') < 0)) {
                if (t == null && n.startsWith(rest)) out.add(n);
                else if (c.provider != null) try {
                    out.addAll(c.provider.getSuggestions(new CommandContext<>(src, args), new SuggestionsBuilder(r.getString(), at)).join().list);
                } catch (Exception e) { }
            }
            if (v != null) {
                if (t != null) args.put(n, v);
                if (r.canRead()) {
                    r.skip();
                    var found = walk(c, r, src, args, out);
                    if (found != null) return found;
                } else if (c.command == null) { err = null; errAt = r.getCursor(); }
                else if (out == null) return c;
                if (t != null) args.remove(n);
            }
            r.setCursor(at);
        }
        return null;
    }
}
