// Stand-in of Fabric Loader: the game directory is the working directory.
package net.fabricmc.loader.api;

import java.io.*;
import java.nio.file.*;

public interface FabricLoader {
    static FabricLoader getInstance() {
        return () -> {
            try { return Files.createDirectories(Path.of("config")).toAbsolutePath(); } catch (IOException e) { throw new UncheckedIOException(e); }
        };
    }

    Path getConfigDir();
}
