/*
 * Takes one player through /spawn with and without a personal spawn, and through /delspawn twice,
 * checking the replies and where /spawn lands.
 */
package com.evnovel.codysutilities.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnovel.codysutilities.StandInServer;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpawnCommandTest {

    @Test
    void spawnGoesToThePersonalSpawnOrElseTheOverworldsSpawn(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        // With no personal spawn set, /spawn from the end lands at the overworld spawn, 0.5 64 0.5
        // facing 0 0.
        server.run("alpha move 7 90 7 30 20 minecraft:the_end", "alpha /spawn");
        assertEquals("alpha is in minecraft:overworld at 0.5 64 0.5 facing 0 0\n", server.run("alpha where"));

        server.run("alpha move 20 70 20 180 -10 minecraft:the_nether", "alpha /setspawn", "alpha move 1 64 1 0 0 minecraft:overworld");
        assertTrue(server.run("alpha /spawn").contains("[alpha] Teleported to your personal spawn!"));
        assertEquals("alpha is in minecraft:the_nether at 20 70 20 facing 180 -10\n", server.run("alpha where"));

        assertTrue(server.run("alpha /delspawn").contains("[alpha] Personal spawn removed."));
        // The second /delspawn has nothing to remove and must say so. /spawn then falls back to
        // world spawn.
        assertTrue(server.run("alpha /delspawn").contains("[alpha] You don't have a personal spawn set."));
        assertTrue(server.run("alpha /spawn").contains("[alpha] Teleported to world spawn!"));
    }
}
