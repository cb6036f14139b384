// Stand-in of Fabric Loader (served by no registry here): the game directory is the working directory.
package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

public interface FabricLoader {
    /** config/ is made if missing, as the loader does at start. */
    static FabricLoader getInstance() {
        return () -> {
            try { return Files.createDirectories(Path.of("config")).toAbsolutePath(); } catch (IOException e) { throw new UncheckedIOException(e); }
        };
    }

    Path getConfigDir();
}
