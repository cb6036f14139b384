// Stand-in of Brigadier's SuggestionsBuilder.
package com.mojang.brigadier.suggestion;

import java.util.*;
import java.util.concurrent.*;

public class SuggestionsBuilder {
    final String input;
    final int start;
    final List<String> list = new ArrayList<>();
    public SuggestionsBuilder(String input, int start) { this.input = input; this.start = start; }
    public String getRemaining() { return input.substring(start); }
    public String getRemainingLowerCase() { return getRemaining().toLowerCase(Locale.ROOT); }
    /**
     * Keeps text equal to what was typed, which Brigadier's builder drops.
     */
    public SuggestionsBuilder suggest(String text) { list.add(text); return this; }
    public Suggestions build() { return new Suggestions(List.copyOf(list)); }
    public CompletableFuture<Suggestions> buildFuture() { return CompletableFuture.completedFuture(build()); }
}
