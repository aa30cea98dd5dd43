/*
 * Gives each player one personal spawn point, held in PlayerData.personalSpawn: /setspawn stores
 * the caller's position, rotation and dimension string, /delspawn clears it, and /spawn teleports
 * to it. When no personal spawn is set, /spawn falls back to the Overworld's spawn block. Every
 * change to the field is saved at once through PlayerDataManager.save. The stored dimension is
 * turned back into a world with HomeCommand.resolveWorld, the same way homes are.
 */
package com.evnovel.codysutilities.commands;

import com.evnovel.codysutilities.data.LocationData;
import com.evnovel.codysutilities.data.PlayerData;
import com.evnovel.codysutilities.data.PlayerDataManager;
import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * /setspawn   – Set your personal spawn point (works across dimensions).
 * /spawn      – Teleport to your personal spawn, or world spawn if none is set.
 * /delspawn   – Remove your personal spawn point.
 */
public class SpawnCommand {

    private SpawnCommand() {}

    /**
     * The three literals take no arguments. Each executor returns 1 on success and 0 after sending
     * an error message.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // ── /setspawn ────────────────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("setspawn")
                .requires(src -> src.method_43737())
                .executes(ctx -> executeSetSpawn(ctx.getSource()))
        );

        // ── /delspawn ────────────────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("delspawn")
                .requires(src -> src.method_43737())
                .executes(ctx -> executeDelSpawn(ctx.getSource()))
        );

        // ── /spawn ───────────────────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("spawn")
                .requires(src -> src.method_43737())
                .executes(ctx -> executeSpawn(ctx.getSource()))
        );
    }

    // ── /setspawn ────────────────────────────────────────────────────────────

    private static int executeSetSpawn(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        // The dimension is stored as the string form of this world's key, the text
        // HomeCommand.resolveWorld parses in /spawn.
        class_3218 world = player.method_51469();
        LocationData loc = new LocationData(
                player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), player.method_36455(),
                world.method_27983().method_29177().toString()
        );

        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());
        // There is only one slot, unlike the four home slots, so this replaces any earlier
        // personal spawn without asking.
        data.personalSpawn = loc;
        PlayerDataManager.save();

        player.method_7353(class_2561.method_43470("§aPersonal spawn set!"), false);
        return 1;
    }

    // ── /delspawn ────────────────────────────────────────────────────────────

    private static int executeDelSpawn(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());

        // This check stops a repeated /delspawn from saving and reporting success when nothing
        // changed.
        if (data.personalSpawn == null) {
            player.method_7353(class_2561.method_43470("§cYou don't have a personal spawn set."), false);
            return 0;
        }

        data.personalSpawn = null;
        PlayerDataManager.save();
        player.method_7353(class_2561.method_43470("§aPersonal spawn removed. You'll now spawn at the world's default spawn."), false);
        return 1;
    }

    // ── /spawn ───────────────────────────────────────────────────────────────

    private static int executeSpawn(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());

        // If a personal spawn is set but its dimension cannot be resolved, the command fails with
        // 0. It does not fall through to the world-spawn branch.
        if (data.personalSpawn != null) {
            // Teleport to personal spawn
            LocationData spawn = data.personalSpawn;
            class_3218 targetWorld = HomeCommand.resolveWorld(source.method_9211(), spawn.dimension);

            if (targetWorld == null) {
                player.method_7353(class_2561.method_43470(
                        "§cCouldn't find your spawn dimension (§7" + spawn.dimension + "§c). It may have been removed."), false);
                return 0;
            }

            // Yaw and pitch saved with the spawn are restored, so the player faces the way they
            // did at /setspawn.
            TeleportUtil.teleport(player, targetWorld, spawn.x, spawn.y, spawn.z, spawn.yaw, spawn.pitch);
            player.method_7353(class_2561.method_43470("§aTeleported to your personal spawn!"), false);

        } else {
            // Default: world spawn of the Overworld
            class_3218 overworld = source.method_9211().method_30002();
            // This is a block position, so its coordinates are whole numbers that mark a block's
            // corner.
            class_2338 defaultSpawn  = overworld.method_43126();

            // Adding 0.5 to x and z puts the player in the middle of the block: a spawn block at
            // (10, 64, -3) lands at (10.5, 64, -2.5). Y is used unchanged, and yaw and pitch are
            // set to 0 because a block position carries no rotation.
            TeleportUtil.teleport(player, overworld,
                    defaultSpawn.method_10263() + 0.5, defaultSpawn.method_10264(), defaultSpawn.method_10260() + 0.5,
                    0f, 0f);
            player.method_7353(class_2561.method_43470("§aTeleported to world spawn! §7(Tip: use /setspawn to set a personal one.)"), false);
        }

        // Both branches reach this line only after a teleport, so it is the success return for
        // both the personal and the world spawn.
        return 1;
    }
}
