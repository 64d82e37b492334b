/*
 * Builds the buttons that the custom menus share, along with the actions behind them: a shader
 * screen, the vanilla resource-pack screen and a mod list. Each factory returns a button whose
 * press handler calls a private opener with the parent screen, so each opened screen can lead back
 * to the menu that made it. Optional mods are reached by class and method names at run time. A
 * failed lookup either does nothing or falls back to NeoForge's own screen.
 */
package com.seltenia.menu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.gui.ModListScreen;

/** Buttons and actions shared by the custom menus. */
public final class Screens {

    private Screens() {
    }

    /** Whether Iris is loaded. */
    static boolean hasShaders() {
        return ModList.get().isLoaded("iris");
    }

    static Button shaders(Screen parent, int x, int y, int width) {
        return Button.builder(Component.literal("Шейдеры"), button -> openShaders(parent))
                .bounds(x, y, width, 20).build();
    }

    static Button packs(Screen parent, int x, int y, int width) {
        return Button.builder(Component.literal("Ресурспаки"), button -> openPacks(parent))
                .bounds(x, y, width, 20).build();
    }

    /** Reflection keeps Iris optional. */
    private static void openShaders(Screen parent) {
        try {
            // Finds the shader-pack screen class and its constructor that takes the parent screen
            // by name, so this code has no compile-time link to that mod; LinkageError is caught
            // as well, since loading the class can fail at link time.
            Screen screen = (Screen) Class.forName("net.irisshaders.iris.gui.screen.ShaderPackScreen")
                    .getConstructor(Screen.class).newInstance(parent);
            Minecraft.getInstance().setScreen(screen);
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // If the Iris screen cannot be opened, the button does nothing.
        }
    }

    /** Prefer Moonlight's mod list, with NeoForge's list as the fallback. */
    public static Button modSettings(Screen parent, int width) {
        return Button.builder(Component.literal("Настройки модов"), button -> openModSettings(parent))
                .width(width).build();
    }

    private static void openModSettings(Screen parent) {
        Minecraft minecraft = Minecraft.getInstance();
        try {
            Screen modsScreen = (Screen) Class.forName("net.mehvahdjukaar.moonlight.api.platform.ClientHelper")
                    .getMethod("getModsListScreen", Screen.class, ResourceLocation.class).invoke(null, parent, null);
            if (modsScreen != null) {
                minecraft.setScreen(modsScreen);
                return;
            }
        } catch (ReflectiveOperationException | LinkageError ignored) {
            // Moonlight is optional.
        }
        // Reached when the helper class is missing, when the call throws, or when it returns null.
        minecraft.setScreen(new ModListScreen(parent));
    }

    /** Vanilla resource-pack screen that returns to the given parent. */
    private static void openPacks(Screen parent) {
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(new PackSelectionScreen(minecraft.getResourcePackRepository(), repository -> {
            // Stores the chosen packs in the options before switching back, so the parent screen
            // is shown only after the new selection is applied.
            minecraft.options.updateResourcePacks(repository);
            minecraft.setScreen(parent);
        }, minecraft.getResourcePackDirectory(), Component.translatable("resourcePack.title")));
    }
}
