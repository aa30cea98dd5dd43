/*
 * Checks /rtp through StandInServer: where it lands, its 30-second cooldown, and that the two top
 * blocks tried in the last test give no spot and start no cooldown.
 */
package com.evnovel.codysutilities.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnovel.codysutilities.StandInServer;

import java.nio.file.Path;

import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RtpCommandTest {

    @Test
    void rtpLandsOnSafeGroundFarFromTheOriginOfTheSameWorldUnderItsRoof(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        server.run("rover move 0 64 0 33 12 minecraft:the_nether");
        assertTrue(server.run("rover /rtp").contains("[rover] Wild teleport!"));

        class_3222 rover = server.player("rover");
        class_3218 world = rover.method_51469();
        double x = rover.method_23317(), y = rover.method_23318(), z = rover.method_23321();
        assertEquals("minecraft:the_nether", world.method_27983().method_29177().toString());
        // The horizontal distance from 0,0 must lie from 499 to 10001. An x % 1 of plus or minus
        // 0.5 means each coordinate is a block centre, such as 612.5 or -612.5.
        assertTrue(Math.hypot(x, z) >= 499 && Math.hypot(x, z) <= 10_001);
        assertEquals(0.5, Math.abs(x % 1));
        assertEquals(0.5, Math.abs(z % 1));
        // The spot must be at y 64 with the facing 33 12 kept. The three block checks look at the
        // block under the feet and at the two blocks the player fills.
        assertEquals(64, y);
        assertEquals(33, rover.method_36454());
        assertEquals(12, rover.method_36455());
        int blockX = (int) Math.floor(x), blockZ = (int) Math.floor(z);
        assertFalse(world.method_8320(new class_2338(blockX, (int) y - 1, blockZ)).method_26215());
        assertTrue(world.method_22347(new class_2338(blockX, (int) y, blockZ)));
        assertTrue(world.method_22347(new class_2338(blockX, (int) y + 1, blockZ)));
    }

    @Test
    void aSecondRtpRightAfterTheFirstWaitsTheWhole30Seconds(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        server.run("cooldown /rtp");
        // run returns only what was printed since its last call, so this reply belongs to the
        // second /rtp alone.
        assertTrue(server.run("cooldown /rtp").contains("[cooldown] Please wait 30s before using /rtp again."));
    }

    @Test
    void fluidOrHazardGroundIsNoSafeSpotAndStartsNoCooldown(@TempDir Path gameDir) {
        // Each pass starts a new server in the same game directory, with a different top block.
        for (class_2248 top : new class_2248[] {class_2246.field_10382, class_2246.field_10092}) {
            StandInServer server = new StandInServer(gameDir, "world", top);
            String printed = server.run("wet /rtp", "wet /rtp");
            // With a limit of -1, split keeps trailing empty pieces, so the piece count minus one
            // is how often the message appears. Both /rtp calls must fail, which proves the first
            // failure started no cooldown.
            assertEquals(2, printed.split("Couldn't find a safe spot", -1).length - 1, top.name);
            assertEquals("wet is in minecraft:overworld at 0.5 64 0.5 facing 0 0\n", server.run("wet where"));
        }
    }
}
