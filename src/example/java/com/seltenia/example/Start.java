/*
 * The start: plays the loader's and the game's part for both mods on the stand-ins from stubs/,
 * then prints what is on screen. Not packed into the mod jar.
 * Arguments: [game folder, default target/game] [radio stream file to decode].
 */
package com.seltenia.example;

import com.seltenia.menu.ChatGate;
import com.seltenia.menu.MenuEvents;
import com.seltenia.menu.SelteNiaMenu;
import com.seltenia.radio.RadioStreams;
import com.seltenia.radio.SelteNiaRadio;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.sounds.AudioStream;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.settings.KeyConflictContext;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;

import org.lwjgl.glfw.GLFW;

/**
 * Runs the mods' startup through launch, then prints the visible widgets of the screen left open;
 * tests call launch to get a fresh game for each case.
 */
public final class Start {
    private Start() {
    }

    public static void main(String[] args) throws IOException {
        // With no arguments the game folder is target/game, and iris and jei join the fixed mod
        // list here.
        Minecraft minecraft = launch(Path.of(args.length > 0 ? args[0] : "target/game"), "iris", "jei");
        // The printed class name shows whether a mod replaced the title screen.
        minecraft.setScreen(new TitleScreen());
        for (int tick = 0; tick < 3; tick++) {
            minecraft.runTick();
        }
        System.out.println("Screen: " + minecraft.screen.getClass().getSimpleName());
        for (GuiEventListener child : minecraft.screen.children()) {
            if (child instanceof AbstractWidget widget && widget.visible) {
                System.out.println("  [" + widget.getMessage().getString() + "] " + widget.getX() + "," + widget.getY()
                        + " " + widget.getWidth() + "x" + widget.getHeight());
            }
        }
        if (args.length > 1) {
            try (InputStream in = Files.newInputStream(Path.of(args[1])); AudioStream stream = RadioStreams.open(in)) {
                long bytes = 0;
                // Reads up to 65536 bytes at a time until a read comes back with nothing
                // remaining; reads of 65536, 65536 and 1000 bytes, then 0, total 132072.
                for (int read; (read = stream.read(65536).remaining()) > 0; ) {
                    bytes += read;
                }
                System.out.println("Radio: " + stream.getFormat() + ", " + bytes + " bytes of PCM");
            }
        }
    }

    /**
     * Starts the game with both mods and the other named mods loaded, in the loader's order: game
     * folder, client with the other mods' key mappings, mod constructors, event subscribers,
     * payload registration.
     */
    public static Minecraft launch(Path gameDir, String... otherMods) throws IOException {
        // createDirectories does nothing for an existing folder, so relaunching on the same folder
        // works.
        Files.createDirectories(gameDir);
        FMLPaths.GAMEDIR.set(gameDir);
        // These five ids are always marked loaded, whatever the caller adds.
        List<String> mods = new ArrayList<>(List.of(SelteNiaMenu.MOD_ID, "seltenia_radio", "xaerominimap", "voicechat", "weaponmaster_ydm"));
        mods.addAll(List.of(otherMods));
        ModList.get().setLoaded(mods);
        // A new game bus is built per launch, so subscribers from an earlier launch in the same
        // JVM stay on the old bus.
        NeoForge.EVENT_BUS = BusBuilder.builder().build();
        // Both the map key and the mute key default to M, and the mute key only conflicts in game.
        Minecraft minecraft = new Minecraft(gameDir.toFile(),
                new KeyMapping("gui.xaero_open_map", GLFW.GLFW_KEY_M, "Xaero's World Map"),
                new KeyMapping("key.mute_microphone", KeyConflictContext.IN_GAME, GLFW.GLFW_KEY_M, "key.categories.voicechat"),
                new KeyMapping("key.weaponmaster_ydm.opengui", GLFW.GLFW_KEY_Y, "key.categories.weaponmaster_ydm"));
        // Only the menu mod's constructor gets this bus, and payload registration is posted on it.
        IEventBus modBus = BusBuilder.builder().build();
        new SelteNiaMenu(modBus);
        new SelteNiaRadio();
        // Registering classes binds their static subscriber methods.
        NeoForge.EVENT_BUS.register(MenuEvents.class);
        NeoForge.EVENT_BUS.register(ChatGate.class);
        // This is posted after the constructors, so listeners they added to modBus receive it.
        modBus.post(new RegisterPayloadHandlersEvent());
        return minecraft;
    }
}
