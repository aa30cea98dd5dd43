/*
 * Stand-in for Minecraft's ServerCommandSource (class_2168), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_2168 {

    private final MinecraftServer server;
    private final class_3222 player;

    /** @param player the player who runs the command, or null for the server console */
    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    /** getPlayer */
    public class_3222 method_44023() {
        return player;
    }

    /** isExecutedByPlayer */
    public boolean method_43737() {
        return player != null;
    }

    /** getServer */
    public MinecraftServer method_9211() {
        return server;
    }
}
