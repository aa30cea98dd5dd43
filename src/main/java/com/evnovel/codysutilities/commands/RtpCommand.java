package com.evnovel.codysutilities.commands;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

/**
 * /rtp  – Teleport to a random validated location between MIN_RANGE and MAX_RANGE
 *          blocks from the world origin.
 *
 * Players must wait COOLDOWN_MS milliseconds between uses.
 * Safety checks ensure the landing spot is not a hazard.
 */
public class RtpCommand {

    private RtpCommand() {}

    private static final int MIN_RANGE = 500;
    private static final int MAX_RANGE = 10_000;
    private static final int MAX_ATTEMPTS = 25;
    /**
     * The success message says "30s" as literal text, so changing this value does not change that
     * message.
     */
    private static final long COOLDOWN_MS = 30_000L; // 30 seconds

    // Per-session cooldown (resets on server restart)
    private static final Map<UUID, Long> COOLDOWNS = new ConcurrentHashMap<>();
    private static final Random RANDOM = new Random();

    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(
            class_2170.method_9247("rtp")
                .requires(src -> src.method_43737())
                .executes(ctx -> execute(ctx.getSource()))
        );
    }

    private static int execute(class_2168 source) {
        class_3222 player = source.method_44023();
        if (player == null) return 0;

        // ── Cooldown check ──────────────────────────────────────────────────
        long now = System.currentTimeMillis();
        // Cooldowns are held in memory only, so a server restart clears them all.
        Long lastUsed = COOLDOWNS.get(player.method_5667());
        if (lastUsed != null) {
            // Rounded up, so any time left refuses the command. For example, 12,345 ms left shows
            // as 13s.
            long remainingSec = (lastUsed + COOLDOWN_MS - now + 999) / 1000;
            if (remainingSec > 0) {
                player.method_7353(class_2561.method_43470(
                        "§cPlease wait §e" + remainingSec + "s §cbefore using /rtp again."), false);
                return 0;
            }
        }

        player.method_7353(class_2561.method_43470("§7Searching for a safe landing spot..."), false);

        // ── Find a safe landing spot ────────────────────────────────────────
        class_3218 world = player.method_51469();
        // The search runs in the player's current dimension, not always the Overworld.
        class_2338 landing = findSafeLanding(world);

        if (landing == null) {
            player.method_7353(class_2561.method_43470("§cCouldn't find a safe spot. Try again!"), false);
            return 0;
        }

        // Record cooldown only after a successful find
        COOLDOWNS.put(player.method_5667(), now);

        // The +0.5 puts the player in the centre of the block. Yaw and pitch are kept as they
        // were.
        TeleportUtil.teleport(player, world,
                landing.method_10263() + 0.5, landing.method_10264(), landing.method_10260() + 0.5,
                player.method_36454(), player.method_36455());

        player.method_7353(class_2561.method_43470(
                "§aWild teleport! Landed at §e" + landing.method_10263() + "§7, §e" + landing.method_10260() +
                "§a. Next /rtp in §e30s§a."), false);
        return 1;
    }

    // ── Safe landing logic ──────────────────────────────────────────────────

    private static class_2338 findSafeLanding(class_3218 world) {
        // These bounds feed the rejection check, which keeps the ground, feet and head rows inside
        // the world's height.
        int worldTop    = world.method_31600();
        int worldBottom = world.method_31607();

        for (int attempt = 0; attempt < MAX_ATTEMPTS; attempt++) {
            // Random angle & distance from origin
            double angle = RANDOM.nextDouble() * 2 * Math.PI;
            // nextInt excludes its bound, so dist ranges from 500 to 9,999 blocks.
            int dist = MIN_RANGE + RANDOM.nextInt(MAX_RANGE - MIN_RANGE);
            // Rounding moves the point by up to half a block on each axis, so the distance from
            // the origin is approximate.
            int x = (int) Math.round(Math.cos(angle) * dist);
            int z = (int) Math.round(Math.sin(angle) * dist);

            // Ensure chunk is loaded
            world.method_8497(x >> 4, z >> 4);

            // Get the surface height in this column
            int surfaceY = world.method_8624(class_2902.class_2903.field_13203, x, z);
            // Under a bedrock roof, as in the Nether, that height is the roof's top, so the surface
            // is taken below it: down through the roof, then down through the air under it.
            if (world.method_8320(new class_2338(x, surfaceY - 1, z)).method_27852(class_2246.field_9987)) {
                while (surfaceY > worldBottom + 2 && !world.method_22347(new class_2338(x, surfaceY - 1, z))) surfaceY--;
                while (surfaceY > worldBottom + 2 && world.method_22347(new class_2338(x, surfaceY - 1, z))) surfaceY--;
            }

            // Reject columns too close to the world's top or bottom
            if (surfaceY <= worldBottom + 2 || surfaceY >= worldTop - 2) continue;

            // Ground is the block below the reported surface height. Feet and head are the two
            // blocks the player will occupy.
            class_2338 ground = new class_2338(x, surfaceY - 1, z);
            class_2338 feet   = new class_2338(x, surfaceY, z);
            class_2338 head   = new class_2338(x, surfaceY + 1, z);

            class_2680 groundState = world.method_8320(ground);

            // Ground must not be air or fluid
            if (groundState.method_26215()) continue;
            // Rejects any block whose fluid state is not empty, including waterlogged blocks.
            if (!groundState.method_26227().method_15769()) continue;

            // No hazards under feet
            if (groundState.method_27852(class_2246.field_10164) ||
                groundState.method_27852(class_2246.field_10036) ||
                groundState.method_27852(class_2246.field_22089) ||
                groundState.method_27852(class_2246.field_10092)) continue;

            // Feet and head must be air
            if (!world.method_22347(feet)) continue;
            // Two stacked air blocks give a standing player room.
            if (!world.method_22347(head)) continue;

            return feet; // valid landing spot
        }

        // After 25 misses the caller reports failure and records no cooldown.
        return null;
    }
}
