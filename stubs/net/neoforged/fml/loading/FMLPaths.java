/* Stand-in for the loader's paths; the host points GAMEDIR at the game folder. */
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR;

    private Path path = Path.of("").toAbsolutePath();

    public Path get() {
        return path;
    }

    public void set(Path folder) {
        path = folder.toAbsolutePath();
    }
}
