/*
 * Builds a one-entry server record from a JSON file in the game directory's config folder and
 * starts vanilla's connect flow to it. Both the name and the address come from read, which opens
 * the file afresh on each call, so edits take effect on the next connect without a restart.
 */
package com.seltenia.menu;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.neoforged.fml.loading.FMLPaths;

/** Reads the editable single-server address and opens the normal connection dialog. */
final class ServerLink {
    private static final String DEFAULT_ADDRESS = "play.server.example:25565";
    private static final String DEFAULT_NAME = "SelteNia";

    private ServerLink() {
    }

    static void connect(Screen parent) {
        String address = address();
        ServerData server = new ServerData(read("name", DEFAULT_NAME), address, ServerData.Type.OTHER);
        // Vanilla parses the address string into host and port, and the same string is stored in
        // the server record.
        ConnectScreen.startConnecting(parent, Minecraft.getInstance(), ServerAddress.parseString(address), server, false, null);
    }

    static String address() {
        return read("address", DEFAULT_ADDRESS).trim();
    }

    private static String read(String key, String fallback) {
        Path path = FMLPaths.GAMEDIR.get().resolve("config").resolve("seltenia_lock.json");
        try {
            if (!Files.exists(path)) {
                return fallback;
            }
            JsonObject json = JsonParser.parseString(Files.readString(path, StandardCharsets.UTF_8)).getAsJsonObject();
            // A missing key or a blank value gives the fallback; a value getAsString cannot
            // convert, a root that is not an object, malformed JSON or an I/O error throws into
            // the catch below, which gives the fallback too.
            return !json.has(key) || json.get(key).getAsString().isBlank() ? fallback : json.get(key).getAsString();
        } catch (Exception e) {
            return fallback;
        }
    }
}
