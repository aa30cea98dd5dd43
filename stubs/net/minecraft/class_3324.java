/*
 * Stand-in for Minecraft's PlayerManager (class_3324), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class class_3324 {

    private final Map<UUID, class_3222> players = new LinkedHashMap<>();

    /** getPlayer(UUID) */
    public class_3222 method_14602(UUID uuid) {
        return players.get(uuid);
    }

    /** (host) The online player of that name, or null. */
    public class_3222 getPlayer(String name) {
        for (class_3222 player : players.values()) {
            if (player.method_5477().getString().equalsIgnoreCase(name)) return player;
        }
        return null;
    }

    /** (host) */
    public void add(class_3222 player) {
        players.put(player.method_5667(), player);
    }

    /** (host) */
    public void remove(class_3222 player) {
        players.remove(player.method_5667());
    }

    /** (host) */
    public Collection<class_3222> getPlayers() {
        return players.values();
    }
}
