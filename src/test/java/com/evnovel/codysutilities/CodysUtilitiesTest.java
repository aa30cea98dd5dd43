/*
 * Drives the mod end to end through StandInServer by typing player lines and console commands,
 * then checks the printed replies, the position a where line reports and the JSON data file on
 * disk. Each test gets its own temporary game directory, so nothing carries from one test to the
 * next. The data file lives at config/codysutilities/world/player_data.json under that directory.
 */
package com.evnovel.codysutilities;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CodysUtilitiesTest {

    /**
     * Reads the file fresh from disk on every call, so it shows what was written rather than what
     * is held in memory. The record is the object keyed by the string form of the player's
     * method_5667() value. A missing file throws, and a missing key gives null.
     */
    private static JsonObject record(StandInServer server, String name) throws IOException {
        return JsonParser.parseString(Files.readString(server.dataFile())).getAsJsonObject()
                .getAsJsonObject(server.player(name).method_5667().toString());
    }

    @Test
    void startsAndTakesAPlayerToASavedHome(@TempDir Path gameDir) throws IOException {
        StandInServer server = new StandInServer(gameDir);
        // The last move leaves home 2, so the /home check below proves an actual jump back to 10
        // 70 -5.
        server.run("alpha move 10 70 -5 90 0", "alpha /sethome 2", "alpha move 0 64 0 0 0");

        assertTrue(server.run("alpha /home 2").contains("[alpha] Teleported to home 2!"));
        assertEquals("alpha is in minecraft:overworld at 10 70 -5 facing 90 0\n", server.run("alpha where"));
        // Homes are stored as an object keyed by the slot number written as a string, here "2".
        JsonObject home = record(server, "alpha").getAsJsonObject("homes").getAsJsonObject("2");
        assertEquals(10, home.get("x").getAsDouble());
        assertEquals(90, home.get("yaw").getAsFloat());
    }

    @Test
    void aPlayersDeathIsSavedAtOnceAndTpdReturnsThereNotToWhereATotemSavedThem(@TempDir Path gameDir) throws IOException {
        StandInServer server = new StandInServer(gameDir);
        // Reading the file right after the death, with no stop in between, proves the death was
        // written at once.
        server.run("alpha move -30 50 12 270 45 minecraft:the_end", "alpha die");

        assertEquals("minecraft:the_end", record(server, "alpha").getAsJsonObject("lastDeath").get("dimension").getAsString());
        // The totem line comes before the second death. /tpd is still expected to reach the end at
        // -30 50 12, so the death the totem stopped at 7 70 7 did not replace the record.
        server.run("alpha move 7 70 7 0 0 minecraft:overworld", "alpha totem", "alpha die");
        assertTrue(server.run("alpha /tpd").contains("[alpha] Teleported to your last death location."));
        assertEquals("alpha is in minecraft:the_end at -30 50 12 facing 270 45\n", server.run("alpha where"));
    }

    @Test
    void otherEntitiesDieWithoutARecord(@TempDir Path gameDir) throws IOException {
        StandInServer server = new StandInServer(gameDir);
        // Fires the death event directly with a bare entity that is not a player. No data file may
        // appear afterwards.
        ServerLivingEntityEvents.AFTER_DEATH.invoker().afterDeath(new class_1309() {}, new class_1282());
        assertFalse(Files.exists(server.dataFile()));
    }

    @Test
    void theConsoleCanRunNoneOfTheCommands(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        server.run("alpha where");
        for (String command : new String[] {"sethome 1", "home", "delhome 1", "setspawn", "delspawn", "spawn", "rtp",
                "back", "tpd", "tpa alpha", "tph alpha", "tpahere alpha", "tpaccept", "tpdeny"}) {
            // A console line has no player in front of the slash. In the dispatcher a node whose
            // requires() fails is skipped, so each command fails as unknown and only its first
            // word is named; for example "tpa alpha" gives "Unknown command: tpa".
            assertEquals("[server] Unknown command: " + command.split(" ")[0] + "\n", server.run("/" + command));
        }
    }
}
