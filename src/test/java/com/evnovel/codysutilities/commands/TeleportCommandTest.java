/*
 * Covers teleport requests between several players through StandInServer. It checks who moves on
 * /tpa and who moves on /tph or /tpahere, what each side is told on a deny, and the cases where a
 * request is refused, replaced or dropped.
 */
package com.evnovel.codysutilities.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.evnovel.codysutilities.StandInServer;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TeleportCommandTest {

    @Test
    void acceptedRequestsMoveTheRightPlayerAndDeniedOnesTellBoth(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        // Lines for beta and gamma come first, so both players exist before any request names
        // them.
        server.run("alpha move 50 70 50 90 0 minecraft:the_nether", "beta where", "gamma move 9 64 9 180 0");

        String printed = server.run("beta /tpa alpha");
        assertTrue(printed.contains("[beta] Teleport request sent to alpha. Expires in 30 s."));
        // The target's line shows accept and deny buttons together with the command each one runs
        // when clicked.
        assertTrue(printed.contains("[alpha] beta wants to teleport to you. [✔ Accept] {click: /tpaccept}[✘ Deny]{click: /tpdeny}"));
        assertTrue(server.run("alpha /tpaccept").contains("[beta] Teleported to alpha!"));
        assertEquals("beta is in minecraft:the_nether at 50 70 50 facing 90 0\n", server.run("beta where"));

        // Both aliases are tried. After each accept, alpha is moved back to the nether so the next
        // pass starts from the same place.
        for (String here : new String[] {"tph", "tpahere"}) {
            assertTrue(server.run("gamma /" + here + " alpha").contains("[alpha] gamma wants to pull you to them."));
            assertTrue(server.run("alpha /tpaccept").contains("[gamma] alpha accepted and teleported to you."));
            assertEquals("alpha is in minecraft:overworld at 9 64 9 facing 180 0\n", server.run("alpha where"));
            server.run("alpha move 50 70 50 90 0 minecraft:the_nether");
        }

        server.run("beta /tpa gamma");
        printed = server.run("gamma /tpdeny");
        assertTrue(printed.contains("[gamma] Teleport request denied."));
        assertTrue(printed.contains("[beta] gamma denied your teleport request."));
        assertTrue(server.run("gamma /tpaccept").contains("[gamma] You have no pending teleport requests."));
    }

    @Test
    void refusedStaleAndReplacedRequests(@TempDir Path gameDir) {
        StandInServer server = new StandInServer(gameDir);
        server.run("delta where", "echo where", "fox where");
        assertTrue(server.run("delta /tpa delta").contains("[delta] You can't teleport to yourself."));
        assertTrue(server.run("delta /tpa nobody").contains("[delta] No player was found named nobody"));
        assertTrue(server.run("delta /tpaccept").contains("[delta] You have no pending teleport requests."));
        assertTrue(server.run("delta /tpdeny").contains("[delta] You have no pending teleport requests."));

        // Echo's second request replaces the first. Delta then has nothing to accept, and fox's
        // accept moves echo.
        server.run("echo /tpa delta", "echo /tpa fox");
        assertTrue(server.run("delta /tpaccept").contains("[delta] You have no pending teleport requests."));
        assertTrue(server.run("fox /tpaccept").contains("[echo] Teleported to fox!"));

        // A request is dropped when its sender quits, and also when its target quits and comes
        // back.
        server.run("echo /tpa delta", "echo quit");
        assertTrue(server.run("delta /tpaccept").contains("[delta] You have no pending teleport requests."));
        server.run("fox /tpa delta", "delta quit", "delta where");
        assertTrue(server.run("delta /tpaccept").contains("[delta] You have no pending teleport requests."));

        server.run("fox /tpa delta");
        // Fox is removed from the player list directly rather than through quit. The request
        // therefore stays pending, and accepting it finds the requester gone.
        server.launcher.server.method_3760().remove(server.player("fox"));
        assertTrue(server.run("delta /tpaccept").contains("[delta] The requester is no longer online."));
    }
}
