/*
 * Adds /back and /tpd, which both move the caller to a location stored in their PlayerData: /back
 * reads lastPosition, and /tpd reads lastDeath, which the AFTER_DEATH hook in CodysUtilities
 * writes. Both take the same steps: look up the caller's record by UUID, stop with a red message
 * if the location is null, turn its dimension string into a world with HomeCommand.resolveWorld,
 * then call TeleportUtil. Neither command clears the stored location, so it can be used again.
 */
package com.evnovel.codysutilities.commands;

import com.evnovel.codysutilities.data.LocationData;
import com.evnovel.codysutilities.data.PlayerData;
import com.evnovel.codysutilities.data.PlayerDataManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * /back   – Teleport to your last recorded position.
 * /tpd    – Teleport to the location where you last died.
 */
public class BackCommand {

    private BackCommand() {}

    /**
     * Each executor returns 1 after a teleport and 0 when it sent an error message instead.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // ── /back ────────────────────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("back")
                .requires(src -> src.method_43737())
                .executes(ctx -> executeBack(ctx.getSource()))
        );

        // ── /tpd ─────────────────────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("tpd")
                .requires(src -> src.method_43737())
                .executes(ctx -> executeTpd(ctx.getSource()))
        );
    }

    // ── /back ────────────────────────────────────────────────────────────────

    private static int executeBack(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        // The record returned here is used without a null check, so only the location field itself
        // is tested.
        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());
        LocationData target = data.lastPosition;

        if (target == null) {
            player.method_7353(class_2561.method_43470("§cNo previous location to go back to."), false);
            return 0;
        }

        // A dimension string that no longer resolves to a loaded world ends the command without
        // moving the player.
        class_3218 targetWorld = HomeCommand.resolveWorld(source.method_9211(), target.dimension);
        if (targetWorld == null) {
            player.method_7353(class_2561.method_43470("§cCouldn't find your previous dimension."), false);
            return 0;
        }

        // Yaw and pitch are restored along with the position, so the player faces the stored
        // direction.
        TeleportUtil.teleport(player, targetWorld,
                target.x, target.y, target.z, target.yaw, target.pitch);
        player.method_7353(class_2561.method_43470("§aTeleported back to your previous location."), false);
        return 1;
    }

    // ── /tpd ─────────────────────────────────────────────────────────────────

    private static int executeTpd(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());
        // The death hook replaces this on every player death and saves it, so it holds the most
        // recent recorded death.
        LocationData deathLoc = data.lastDeath;

        if (deathLoc == null) {
            player.method_7353(class_2561.method_43470("§cNo death location recorded yet."), false);
            return 0;
        }

        class_3218 targetWorld = HomeCommand.resolveWorld(source.method_9211(), deathLoc.dimension);
        if (targetWorld == null) {
            player.method_7353(class_2561.method_43470("§cCouldn't find your death dimension."), false);
            return 0;
        }

        TeleportUtil.teleport(player, targetWorld,
                deathLoc.x, deathLoc.y, deathLoc.z, deathLoc.yaw, deathLoc.pitch);
        player.method_7353(class_2561.method_43470("§aTeleported to your last death location."), false);
        return 1;
    }
}
