/* Stand-in for the Iris shader mod (the renderer is not rebuilt): its config and the pack a reload makes active. */
package net.irisshaders.iris;

import net.irisshaders.iris.config.IrisConfig;
import net.neoforged.fml.loading.FMLPaths;

public final class Iris {
    private static IrisConfig config;
    private static String activePack;

    private Iris() {
    }

    public static IrisConfig getIrisConfig() {
        if (config == null) {
            config = new IrisConfig(FMLPaths.GAMEDIR.get().resolve("config").resolve("iris.properties"));
        }
        return config;
    }

    public static void reload() {
        activePack = getIrisConfig().areShadersEnabled() ? getIrisConfig().getShaderPackName().orElse(null) : null;
    }

    /** The pack in use since the last reload, or null. */
    public static String activePack() {
        return activePack;
    }
}
