/* Stand-in for the game's server address: host and port, 25565 when none is given. */
package net.minecraft.client.multiplayer.resolver;

public record ServerAddress(String host, int port) {
    public static ServerAddress parseString(String address) {
        int colon = address.lastIndexOf(':');
        // Unlike the game, bracketed IPv6 stays whole as the host, port 25565.
        if (colon > 0 && address.indexOf(':') == colon) {
            try {
                return new ServerAddress(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
            } catch (NumberFormatException e) {
                return new ServerAddress("server.invalid", 25565);
            }
        }
        return new ServerAddress(address, 25565);
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
