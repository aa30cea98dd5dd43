/*
 * Checks that player records survive a restart of the same world and that damaged entries in the
 * data file are skipped. It also checks that a file which is not JSON at all still lets the server
 * start, and that each world name keeps its own file.
 */
package com.evnovel.codysutilities.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnovel.codysutilities.StandInServer;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2246;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PlayerDataManagerTest {

    @Test
    void everythingSavedAtStopIsThereAfterARestart(@TempDir Path gameDir) throws IOException {
        StandInServer server = new StandInServer(gameDir);
        server.run("alpha move 10 70 10 90 0", "alpha /sethome 1", "alpha move 20 70 20 0 0 minecraft:the_end",
                "alpha /setspawn", "alpha /home 1", "alpha move 5 65 5 minecraft:the_nether", "alpha die");
        // The file is deleted before the stop, so anything found after the restart must have been
        // written by the stop itself.
        Files.delete(server.dataFile());
        server.launcher.stop();

        StandInServer restarted = new StandInServer(gameDir);
        restarted.run("alpha /back");
        // /home 1 was the last teleport, so /back returns to the end spot it left.
        assertEquals("alpha is in minecraft:the_end at 20 70 20 facing 0 0\n", restarted.run("alpha where"));
        restarted.run("alpha /tpd");
        // The move before the death gave no facing, so the recorded death keeps 90 0, the facing
        // that /home 1 had set.
        assertEquals("alpha is in minecraft:the_nether at 5 65 5 facing 90 0\n", restarted.run("alpha where"));
        assertTrue(restarted.run("alpha /home 1").contains("[alpha] Teleported to home 1!"));
        assertTrue(restarted.run("alpha /spawn").contains("[alpha] Teleported to your personal spawn!"));
    }

    @Test
    void aBadKeyOrRecordIsSkippedAndTheRestLoadsAndAFileThatIsNotJsonStillLetsTheServerStart(@TempDir Path gameDir)
            throws IOException {
        StandInServer server = new StandInServer(gameDir);
        server.run("alpha /sethome 1", "beta /sethome 1");
        String beta = server.player("beta").method_5667().toString();
        // Adds a first key that is not a UUID and, for beta, a lastDeath that is a string instead
        // of an object. Alpha's home must still load.
        Files.writeString(server.dataFile(), Files.readString(server.dataFile()).replaceFirst("\\{", "{\"not-a-uuid\": {},")
                .replace("\"" + beta + "\": {", "\"" + beta + "\": {\"lastDeath\": \"here\","));

        StandInServer restarted = new StandInServer(gameDir);
        assertTrue(restarted.run("alpha /home 1").contains("[alpha] Teleported to home 1!"));
        restarted.launcher.stop();

        // The JSON is cut short this time. The server must still start and accept a new home.
        Files.writeString(server.dataFile(), "{\"" + beta + "\": {");
        assertTrue(new StandInServer(gameDir).run("beta /sethome 2").contains("[beta] Home 2 set!"));
    }

    @Test
    void aWorldStartedAfterAnotherHoldsNoneOfItsRecords(@TempDir Path gameDir) {
        StandInServer first = new StandInServer(gameDir, "a", class_2246.field_10340);
        first.run("alpha /sethome 1");
        first.launcher.stop();

        StandInServer second = new StandInServer(gameDir, "b", class_2246.field_10340);
        assertTrue(second.run("alpha /home 1").contains("[alpha] No home set in slot 1."));
    }
}
