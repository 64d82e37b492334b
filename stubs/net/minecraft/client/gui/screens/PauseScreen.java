/*
 * Stand-in for the vanilla pause menu with its buttons in their vanilla rows. Leaving the world
 * goes to the server list, as the game does after a server.
 */
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.multiplayer.JoinMultiplayerScreen;
import net.minecraft.client.gui.screens.options.OptionsScreen;
import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    /**
     * The flag is ignored, so the buttons always appear; the game builds none when it is false.
     */
    public PauseScreen(boolean showPauseMenu) {
        super(Component.translatable("menu.game"));
    }

    @Override
    protected void init() {
        int x = width / 2 - 102;
        int y = height / 4 + 8;
        add("menu.returnToGame", x, y, 204, button -> minecraft.setScreen(null));
        // This and the other empty buttons do nothing here; in the game each opens its own screen.
        add("gui.advancements", x, y + 24, 98, button -> { });
        add("gui.stats", x + 106, y + 24, 98, button -> { });
        add("menu.sendFeedback", x, y + 48, 98, button -> { });
        add("menu.reportBugs", x + 106, y + 48, 98, button -> { });
        add("menu.options", x, y + 72, 98, button -> minecraft.setScreen(new OptionsScreen(this, minecraft.options)));
        add("menu.shareToLan", x + 106, y + 72, 98, button -> { });
        add("menu.disconnect", x, y + 96, 204, button -> {
            minecraft.disconnect();
            minecraft.setScreen(new JoinMultiplayerScreen(new TitleScreen()));
        });
    }

    private void add(String key, int x, int y, int width, Button.OnPress onPress) {
        addRenderableWidget(Button.builder(Component.translatable(key), onPress).bounds(x, y, width, 20).build());
    }
}
