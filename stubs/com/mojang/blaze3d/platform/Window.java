/* Stand-in for the game window: one fixed handle and a 1280x720 window at GUI scale 3. */
package com.mojang.blaze3d.platform;

public class Window {
    public long getWindow() {
        return 1L;
    }

    public int getGuiScaledWidth() {
        return 427;
    }

    public int getGuiScaledHeight() {
        return 240;
    }
}
