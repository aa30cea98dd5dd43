/*
 * Checks /back and /tpd through StandInServer. /back returns to where the last teleport started,
 * and both commands reply with a message when nothing has been recorded yet.
 */
package com.evnovel.codysutilities.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnovel.codysutilities.StandInServer;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackCommandTest {

    @Test
    void backReturnsToWhereTheLastTeleportLeftSoTwiceSwaps(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        server.run("alpha move 10 70 10 90 5 minecraft:the_nether", "alpha /spawn");

        // /spawn moved the player to 0.5 64 0.5 in the overworld, so /back must restore the nether
        // spot and its facing 90 5. The second /back then returns to spawn, because going back is
        // itself a teleport.
        assertTrue(server.run("alpha /back").contains("[alpha] Teleported back to your previous location."));
        assertEquals("alpha is in minecraft:the_nether at 10 70 10 facing 90 5\n", server.run("alpha where"));
        server.run("alpha /back");
        assertEquals("alpha is in minecraft:overworld at 0.5 64 0.5 facing 0 0\n", server.run("alpha where"));
    }

    @Test
    void backAndTpdSaySoWhenNothingIsRecorded(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        assertTrue(server.run("alpha /back").contains("[alpha] No previous location to go back to."));
        assertTrue(server.run("alpha /tpd").contains("[alpha] No death location recorded yet."));
    }
}
