// Stand-in of Minecraft's CommandSource: suggests the candidates that start with what is typed.
package net.minecraft;

import com.mojang.brigadier.suggestion.*;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface class_2172 {
    static CompletableFuture<Suggestions> method_9265(Iterable<String> candidates, SuggestionsBuilder builder) {
        for (String candidate : candidates) {
            // Matches prefixes only; the game also matches where a word starts after an
            // underscore.
            if (candidate.toLowerCase().startsWith(builder.getRemainingLowerCase())) builder.suggest(candidate);
        }
        return builder.buildFuture();
    }

    static CompletableFuture<Suggestions> method_9253(String[] candidates, SuggestionsBuilder builder) { return method_9265(List.of(candidates), builder); }
}
