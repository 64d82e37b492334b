/* Stand-in for JEI's plugin interface: JEI hands its runtime in and takes it back. */
package mezz.jei.api;

import mezz.jei.api.runtime.IJeiRuntime;

import net.minecraft.resources.ResourceLocation;

public interface IModPlugin {
    ResourceLocation getPluginUid();

    default void onRuntimeAvailable(IJeiRuntime runtime) {
    }

    default void onRuntimeUnavailable() {
    }
}
