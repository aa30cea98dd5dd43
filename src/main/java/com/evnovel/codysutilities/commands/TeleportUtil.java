package com.evnovel.codysutilities.commands;

import com.evnovel.codysutilities.data.LocationData;
import com.evnovel.codysutilities.data.PlayerData;
import com.evnovel.codysutilities.data.PlayerDataManager;

import java.util.HashSet;

import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * Internal teleport utility.
 *
 * <p>Teleports routed through {@link #teleport} always save the player's
 * previous location before moving.</p>
 *
 * <p>This class is package-private; it is not part of the public mod API.</p>
 */
class TeleportUtil {

    /**
     * Static helper only, never instantiated.
     */
    private TeleportUtil() {}

    /**
     * Saves the player's current location to {@link PlayerData#lastPosition},
     * then teleports them to the specified destination.
     *
     * <p>The {@link PlayerDataManager#save()} call is made immediately after
     * writing {@code lastPosition}, before the teleport itself.</p>
     *
     * @param player target player being moved
     * @param level  destination dimension
     * @param x      destination X coordinate
     * @param y      destination Y coordinate
     * @param z      destination Z coordinate
     * @param yaw    destination Y-axis rotation (0 = south, 90 = west…)
     * @param pitch  destination X-axis rotation (negative = up, positive = down)
     */
    static void teleport(class_3222 player, class_3218 level,
                         double x, double y, double z, float yaw, float pitch) {
        // Snapshot the player's current position before they move.
        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());
        // The current level's identifier is stored as text alongside position and rotation, so a
        // later return can target the right dimension.
        data.lastPosition = new LocationData(
                player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), player.method_36455(),
                player.method_51469().method_27983().method_29177().toString());
        // Saving before the move writes lastPosition to disk even if the teleport itself does not
        // complete. Each call rewrites the whole data file.
        PlayerDataManager.save();

        // The relatives set is empty, so position and yaw/pitch are treated as absolute values.
        player.method_48105(level, x, y, z, new HashSet<>(), yaw, pitch);
    }
}
