/*
 * Client-side hooks that swap the vanilla title screen for SelteNiaTitleScreen, keep a fixed set
 * of world, server and realms screens from opening, and rearrange widgets on the pause,
 * disconnected and pack screens once they have initialised. onOpening decides which screen opens.
 * onInit dispatches by screen type to tidyPause, tidyDisconnected or removeFolderButton, which
 * recognise vanilla buttons by the translation key of their label through key(). onClientTick
 * drives ShaderDefaults and VoiceKeys on every client tick.
 */
package com.seltenia.menu;

import java.util.ArrayList;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.DisconnectedScreen;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.gui.screens.packs.PackSelectionScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;

@EventBusSubscriber(modid = SelteNiaMenu.MOD_ID, value = Dist.CLIENT)
public final class MenuEvents {
    /**
     * Matched by exact class name against the opening screen's class and each of its superclasses
     * below Screen.
     */
    private static final Set<String> BLOCKED = Set.of(
        "net.minecraft.client.gui.screens.worldselection.SelectWorldScreen",
        "net.minecraft.client.gui.screens.worldselection.CreateWorldScreen",
        "net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen",
        "net.minecraft.client.gui.screens.DirectJoinServerScreen",
        "net.minecraft.client.gui.screens.EditServerScreen",
        "net.minecraft.client.gui.screens.ShareToLanScreen",
        "com.mojang.realmsclient.RealmsMainScreen"
    );

    /**
     * Translation keys of the pause buttons that tidyPause removes; a literal label gives an empty
     * key and never matches.
     */
    private static final Set<String> PAUSE_HIDDEN = Set.of(
        "menu.sendFeedback", "menu.reportBugs", "menu.feedback", "menu.shareToLan",
        "menu.playerReporting", "menu.server_links", "fml.menu.mods"
    );

    /**
     * Widgets removed from the pause menu by their exact runtime class name, whatever their label
     * says.
     */
    private static final Set<String> PAUSE_FOREIGN = Set.of(
        "com.simibubi.create.infrastructure.gui.OpenCreateMenuButton",
        "net.mehvahdjukaar.supplementaries.client.screens.ConfigButton"
    );

    private MenuEvents() {
    }

    /**
     * LOWEST priority lets it act on the screen that earlier listeners settled on. Null, which
     * means the current screen is closing, and the custom title screen pass through untouched.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onOpening(ScreenEvent.Opening event) {
        Screen screen = event.getNewScreen();
        if (screen == null || screen instanceof SelteNiaTitleScreen) {
            return;
        }
        if (screen instanceof TitleScreen) {
            event.setNewScreen(new SelteNiaTitleScreen());
            return;
        }
        if (isBlocked(screen.getClass())) {
            // Outside a world a blocked screen becomes the custom title screen; inside one the
            // opening is cancelled, so the screen already shown stays.
            if (Minecraft.getInstance().level == null) {
                event.setNewScreen(new SelteNiaTitleScreen());
            } else {
                event.setCanceled(true);
            }
        }
    }

    /**
     * Walks upward from the given class and stops before Screen or when the chain ends, returning
     * true at the first name found in BLOCKED.
     */
    private static boolean isBlocked(Class<?> type) {
        // Проверяем сам класс и его надклассы вплоть до Screen: производные экраны тоже блокируются.
        for (Class<?> current = type; current != null && current != Screen.class; current = current.getSuperclass()) {
            if (BLOCKED.contains(current.getName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Fires after a screen's init has built its widgets; the shader-pack screen is matched by a
     * class-name string, not by type.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onInit(ScreenEvent.Init.Post event) {
        Screen screen = event.getScreen();
        if (screen instanceof PauseScreen) {
            tidyPause(event, screen);
        } else if (screen instanceof DisconnectedScreen) {
            tidyDisconnected(event, screen);
        } else if (screen instanceof PackSelectionScreen || screen.getClass().getName().equals("net.irisshaders.iris.gui.screen.ShaderPackScreen")) {
            removeFolderButton(event);
        }
    }

    /**
     * Lays the pause menu out as one 204-pixel column with rows 24 pixels apart, starting at the
     * Return to Game button's original y: that button, then advancements and stats side by side,
     * the pack row, options, and finally disconnect.
     */
    private static void tidyPause(ScreenEvent.Init.Post event, Screen screen) {
        Button returnToGame = null;
        Button stats = null;
        Button advancements = null;
        Button options = null;
        Button disconnect = null;
        // A copy is iterated because removeListener edits the event's list during the loop.
        for (GuiEventListener listener : new ArrayList<>(event.getListenersList())) {
            if (PAUSE_FOREIGN.contains(listener.getClass().getName())) {
                event.removeListener(listener);
                continue;
            }
            if (!(listener instanceof Button button)) {
                continue;
            }
            String key = key(button);
            if (PAUSE_HIDDEN.contains(key)) {
                event.removeListener(button);
                continue;
            }
            switch (key) {
                case "menu.returnToGame" -> returnToGame = button;
                case "gui.advancements" -> advancements = button;
                case "gui.stats" -> stats = button;
                case "menu.options" -> options = button;
                case "menu.returnToMenu", "menu.disconnect" -> disconnect = button;
                default -> {
                }
            }
        }
        // Without Return to Game there is no anchor row, so only the removals take effect.
        if (returnToGame == null) {
            return;
        }
        // Left edge of the column; half-width buttons are 98 wide at left and left + 106,
        // with an 8-pixel gap between them. For example, width 480 gives 138 and 244.
        int left = screen.width / 2 - 102;
        int y = returnToGame.getY();
        place(returnToGame, left, y, 204);
        y += 24;
        // Both buttons must exist; otherwise the one found keeps its vanilla place and no row is
        // reserved.
        if (advancements != null && stats != null) {
            place(advancements, left, y, 98);
            place(stats, left + 106, y, 98);
            y += 24;
        }
        if (Screens.hasShaders()) {
            event.addListener(Screens.shaders(screen, left, y, 98));
            event.addListener(Screens.packs(screen, left + 106, y, 98));
        } else {
            event.addListener(Screens.packs(screen, left, y, 204));
        }
        y += 24;
        if (options != null) {
            place(options, left, y, 204);
            y += 24;
        }
        if (disconnect != null) {
            place(disconnect, left, y, 204);
        }
    }

    @SubscribeEvent
    public static void onClientTick(ClientTickEvent.Post event) {
        Minecraft mc = Minecraft.getInstance();
        ShaderDefaults.tick(mc);
        VoiceKeys.tick(mc);
        // Снимаем флаг сокращённой отладочной информации, если он установлен.
        Player player = mc.player;
        if (player != null && player.isReducedDebugInfo()) {
            player.setReducedDebugInfo(false);
        }
    }

    /**
     * Removes widgets labelled with either open-folder key from the pack and shader-pack screens;
     * listeners that are not widgets are skipped, since key() needs an AbstractWidget.
     */
    private static void removeFolderButton(ScreenEvent.Init.Post event) {
        for (GuiEventListener listener : new ArrayList<>(event.getListenersList())) {
            if (!(listener instanceof AbstractWidget widget)) {
                continue;
            }
            String key = key(widget);
            if (key.equals("pack.openFolder") || key.equals("options.iris.openShaderPackFolder")) {
                event.removeListener(widget);
            }
        }
    }

    /**
     * Replaces the back-to-menu button with a reconnect button at its position and a title-screen
     * button 24 pixels below it. With several matches the last one wins; with none the screen is
     * left unchanged.
     */
    private static void tidyDisconnected(ScreenEvent.Init.Post event, Screen screen) {
        Button target = null;
        for (GuiEventListener listener : new ArrayList<>(event.getListenersList())) {
            if (!(listener instanceof Button button)) {
                continue;
            }
            String key = key(button);
            if (key.equals("gui.toMenu") || key.equals("gui.toTitle")) {
                target = button;
            }
        }
        if (target == null) {
            return;
        }
        int x = target.getX();
        int y = target.getY();
        // For example, a 200-wide original stays 200, and a 100-wide one becomes 150.
        int width = Math.max(target.getWidth(), 150);
        event.removeListener(target);
        event.addListener(Button.builder(
            Component.literal("Перезайти"),
            button -> ServerLink.connect(new SelteNiaTitleScreen())
        ).bounds(x, y, width, 20).build());
        event.addListener(Button.builder(
            Component.literal("В главное меню"),
            button -> Minecraft.getInstance().setScreen(new SelteNiaTitleScreen())
        ).bounds(x, y + 24, width, 20).build());
    }

    private static void place(AbstractWidget widget, int x, int y, int width) {
        widget.setX(x);
        widget.setY(y);
        widget.setWidth(width);
    }

    /**
     * Returns the label's translation key, or an empty string for a null or literal label, so
     * callers can compare with equals without null checks.
     */
    private static String key(AbstractWidget widget) {
        Component message = widget.getMessage();
        return message != null && message.getContents() instanceof TranslatableContents contents
            ? contents.getKey()
            : "";
    }
}
