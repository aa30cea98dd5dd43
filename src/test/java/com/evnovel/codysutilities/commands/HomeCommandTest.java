/*
 * Exercises the home commands through StandInServer: the default slot, deleting a home, the
 * dispatcher's checks on the slot argument, the return code read straight from the dispatcher, and
 * a saved home whose dimension matches no world after a restart.
 */
package com.evnovel.codysutilities.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnovel.codysutilities.StandInServer;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2168;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class HomeCommandTest {

    @Test
    void homeWithoutASlotGoesToSlot1InItsDimensionUntilDeleted(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        // The home is set in the nether and the player then moves to the overworld, so a bare
        // /home must cross dimensions to reach slot 1.
        server.run("alpha move 100 80 -40 45 10 minecraft:the_nether", "alpha /sethome 1", "alpha move 5 64 5 0 0 minecraft:overworld");

        assertTrue(server.run("alpha /home").contains("[alpha] Teleported to home 1!"));
        assertEquals("alpha is in minecraft:the_nether at 100 80 -40 facing 45 10\n", server.run("alpha where"));
        assertTrue(server.run("alpha /delhome 1").contains("[alpha] Home 1 deleted."));
        assertTrue(server.run("alpha /home").contains("[alpha] No home set in slot 1. Use /sethome 1 first."));
    }

    @Test
    void theDispatcherRefusesASlotOutside1To4OrNone(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        // All four lines fail in the dispatcher before any command body runs. Nothing is saved, so
        // the data file must still not exist.
        String printed = server.run("alpha /sethome 0", "alpha /sethome 5", "alpha /home one", "alpha /sethome");

        assertTrue(printed.contains("[alpha] Number must be from 1 to 4, found 0"));
        assertTrue(printed.contains("[alpha] Number must be from 1 to 4, found 5"));
        assertTrue(printed.contains("[alpha] Expected a whole number, found one"));
        assertTrue(printed.contains("[alpha] Incomplete command: sethome"));
        assertFalse(Files.exists(server.dataFile()));
    }

    @Test
    void anEmptySlotIsNamedAndDeletingItFails(@TempDir Path gameDir) throws CommandSyntaxException {
        StandInServer server = new StandInServer(gameDir);
        assertTrue(server.run("alpha /home 3").contains("[alpha] No home set in slot 3. Use /sethome 3 first."));
        // Builds a command source for alpha by hand so execute can be called directly and its int
        // result read. Deleting an empty slot returns 0.
        class_2168 source = new class_2168(server.launcher.server, server.player("alpha"));

        assertEquals(0, server.launcher.server.dispatcher.execute("delhome 3", source));
    }

    @Test
    void aHomeInADimensionThatIsGoneIsNotTravelledTo(@TempDir Path gameDir) throws IOException {
        StandInServer server = new StandInServer(gameDir);
        server.run("alpha move 10 70 10 minecraft:the_end", "alpha /sethome 2");
        // Stopping first lets the file be edited on disk. The restarted server then loads a home
        // whose dimension has been swapped for one no world has.
        server.launcher.stop();
        Files.writeString(server.dataFile(), Files.readString(server.dataFile()).replace("minecraft:the_end", "minecraft:nowhere"));

        StandInServer restarted = new StandInServer(gameDir);
        assertTrue(restarted.run("alpha /home 2").contains("[alpha] Couldn't find the dimension your home is in (minecraft:nowhere)."));
        // The failed /home leaves the player where the restarted server placed them, at 0.5 64 0.5
        // in the overworld.
        assertEquals("alpha is in minecraft:overworld at 0.5 64 0.5 facing 0 0\n", restarted.run("alpha where"));
    }
}
