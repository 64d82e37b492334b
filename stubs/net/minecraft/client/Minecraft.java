/*
 * Stand-in for the game client (the game is not rebuilt). It holds the options, the open screen
 * and the world state the mods read. setScreen posts ScreenEvent.Opening and initialises the
 * screen it settles on; runTick runs queued work, opens chat for a clicked chat key, posts
 * ClientTickEvent.Post and renders the open screen after ScreenEvent.Render.Pre.
 */
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.io.File;
import java.nio.file.Path;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.resources.language.LanguageManager;
import net.minecraft.client.tutorial.Tutorial;
import net.minecraft.server.packs.repository.PackRepository;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public class Minecraft {
    private static Minecraft instance;

    public final File gameDirectory;
    public final Options options;
    public final Font font = new Font();
    public final KeyboardHandler keyboardHandler;
    public Screen screen;
    public ClientLevel level;
    public AbstractClientPlayer player;
    /** The loading overlay while one is shown. */
    public Object overlay;
    private ClientPacketListener connection;
    private final Window window = new Window();
    private final LanguageManager languageManager;
    private final Tutorial tutorial;
    private final PackRepository resourcePackRepository;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private boolean running = true;

    /** The key mappings that other mods register join the options before these are loaded. */
    public Minecraft(File gameDirectory, KeyMapping... modKeys) {
        instance = this;
        this.gameDirectory = gameDirectory;
        this.options = new Options(gameDirectory, modKeys);
        this.languageManager = new LanguageManager(options.languageCode);
        this.tutorial = new Tutorial(options);
        this.resourcePackRepository = new PackRepository(options.resourcePacks);
        this.keyboardHandler = new KeyboardHandler(this);
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void setScreen(Screen newScreen) {
        if (newScreen == null && level == null) {
            newScreen = new TitleScreen();
        }
        ScreenEvent.Opening opening = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(screen, newScreen));
        if (opening.isCanceled()) {
            return;
        }
        screen = opening.getNewScreen();
        if (screen != null) {
            screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        }
    }

    public void runTick() {
        for (Runnable task; (task = tasks.poll()) != null; ) {
            task.run();
        }
        while (options.keyChat.consumeClick()) {
            setScreen(new ChatScreen(""));
        }
        while (options.keyCommand.consumeClick()) {
            setScreen(new ChatScreen("/"));
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
        if (screen != null) {
            GuiGraphics graphics = new GuiGraphics();
            if (!NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(screen, graphics)).isCanceled()) {
                screen.render(graphics, 0, 0, 0.0F);
            }
        }
    }

    /** Runs the task on the main thread at the start of the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** Joins a server world over the given connection. */
    public void join(ClientLevel level, AbstractClientPlayer player, ClientPacketListener connection) {
        this.level = level;
        this.player = player;
        this.connection = connection;
        setScreen(null);
    }

    public void disconnect() {
        level = null;
        player = null;
        connection = null;
    }

    public void stop() {
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    public Object getOverlay() {
        return overlay;
    }

    public ClientPacketListener getConnection() {
        return connection;
    }

    public Window getWindow() {
        return window;
    }

    public LanguageManager getLanguageManager() {
        return languageManager;
    }

    public Tutorial getTutorial() {
        return tutorial;
    }

    public PackRepository getResourcePackRepository() {
        return resourcePackRepository;
    }

    public Path getResourcePackDirectory() {
        return gameDirectory.toPath().resolve("resourcepacks");
    }
}
