/*
 * Keeps four numbered home slots per player: /sethome stores the caller's position, rotation and
 * dimension string as a LocationData, /home reads a slot back and teleports there, and /delhome
 * clears it. The Brigadier integer argument limits slots to 1-4, so the executors only ever
 * receive those values. Every change that succeeds is written at once with PlayerDataManager.save.
 * resolveWorld is package-visible and is also used by BackCommand and SpawnCommand to turn a saved
 * dimension string back into a server world.
 */
package com.evnovel.codysutilities.commands;

import com.evnovel.codysutilities.data.LocationData;
import com.evnovel.codysutilities.data.PlayerData;
import com.evnovel.codysutilities.data.PlayerDataManager;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.server.MinecraftServer;

/**
 * /sethome <1-4>  – Save your current location as home slot 1-4.
 * /home [1-4]     – Teleport to home slot 1-4 (default 1); works across dimensions.
 * /delhome <1-4>  – Delete a home slot.
 */
public class HomeCommand {

    private HomeCommand() {}

    /**
     * The slot is parsed before any executor runs, so /sethome 0 or /home 5 is rejected by
     * Brigadier and never reaches the methods below. /home with no argument runs the outer
     * executes with slot 1, so /home and /home 1 do the same thing.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {

        // ── /sethome <slot 1-4> ───────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("sethome")
                .requires(src -> src.method_43737())
                .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 4))
                    .executes(ctx -> executeSetHome(ctx.getSource(),
                            IntegerArgumentType.getInteger(ctx, "slot")))
                )
        );

        // ── /home [slot 1-4]  (defaults to slot 1) ───────────────────────────
        dispatcher.register(
            class_2170.method_9247("home")
                .requires(src -> src.method_43737())
                .executes(ctx -> executeHome(ctx.getSource(), 1))
                .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 4))
                    .executes(ctx -> executeHome(ctx.getSource(),
                            IntegerArgumentType.getInteger(ctx, "slot")))
                )
        );

        // ── /delhome <slot 1-4> ───────────────────────────────────────────────
        dispatcher.register(
            class_2170.method_9247("delhome")
                .requires(src -> src.method_43737())
                .then(class_2170.method_9244("slot", IntegerArgumentType.integer(1, 4))
                    .executes(ctx -> executeDelHome(ctx.getSource(),
                            IntegerArgumentType.getInteger(ctx, "slot")))
                )
        );
    }

    // ── /sethome ─────────────────────────────────────────────────────────────

    private static int executeSetHome(class_2168 source, int slot) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        // The dimension is saved as the string form of this world's key, which is the text
        // resolveWorld parses back when the home is used.
        class_3218 world = player.method_51469();
        LocationData loc = new LocationData(
                player.method_23317(), player.method_23318(), player.method_23321(),
                player.method_36454(), player.method_36455(),
                world.method_27983().method_29177().toString()
        );

        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());
        // The slot arrives exactly as typed, 1 to 4. The save right after it writes the change
        // now, instead of waiting for the shutdown save registered in CodysUtilities.
        data.setHome(slot, loc);
        PlayerDataManager.save();

        player.method_7353(class_2561.method_43470("§aHome §e" + slot + "§a set!"), false);
        return 1;
    }

    // ── /home ─────────────────────────────────────────────────────────────────

    private static int executeHome(class_2168 source, int slot) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());
        // An empty slot gives null, and the reply points to the same slot, so /home 3 on an empty
        // slot suggests /sethome 3.
        LocationData home = data.getHome(slot);

        if (home == null) {
            player.method_7353(class_2561.method_43470(
                    "§cNo home set in slot " + slot + ". Use §e/sethome " + slot + "§c first."), false);
            return 0;
        }

        // The stored dimension text is echoed in the error, so the player can see which world
        // failed to resolve.
        class_3218 targetWorld = resolveWorld(source.method_9211(), home.dimension);
        if (targetWorld == null) {
            player.method_7353(class_2561.method_43470(
                    "§cCouldn't find the dimension your home is in (§7" + home.dimension + "§c)."), false);
            return 0;
        }

        // Yaw and pitch are restored too, so the player faces the way they did when the home was
        // set.
        TeleportUtil.teleport(player, targetWorld,
                home.x, home.y, home.z, home.yaw, home.pitch);
        player.method_7353(class_2561.method_43470("§aTeleported to home §e" + slot + "§a!"), false);
        return 1;
    }

    // ── /delhome ──────────────────────────────────────────────────────────────

    private static int executeDelHome(class_2168 source, int slot) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        PlayerData data = PlayerDataManager.getOrCreate(player.method_5667());

        // The boolean from deleteHome decides the message, the return code and whether anything is
        // saved. Deleting an empty slot writes nothing and returns 0.
        if (data.deleteHome(slot)) {
            PlayerDataManager.save();
            player.method_7353(class_2561.method_43470("§aHome §e" + slot + "§a deleted."), false);
        } else {
            player.method_7353(class_2561.method_43470("§cYou don't have a home in slot " + slot + "."), false);
            return 0;
        }
        return 1;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    /**
     * Resolves a dimension key string (e.g. "minecraft:the_nether") to a server world.
     * Returns null if it can't be parsed or isn't found.
     */
    static class_3218 resolveWorld(MinecraftServer server, String dimensionId) {
        try {
            // Malformed text can make parsing throw. The catch covers that and any other failure
            // in the lookup, so callers only need to check for null.
            class_2960 id = class_2960.method_60654(dimensionId);
            class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, id);
            return server.method_3847(key);
        } catch (Exception e) {
            return null;
        }
    }
}
