package com.evnovel.codysutilities.commands;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_5250;
import net.minecraft.server.MinecraftServer;

/**
 * Manages peer-to-peer teleportation requests: {@code /tpa}, {@code /tph},
 * {@code /tpahere}, {@code /tpaccept}, and {@code /tpdeny}.
 *
 * <p>Request state is stored in two separate {@link ConcurrentHashMap}
 * instances so lookups are always O(1) in either direction:</p>
 * <ul>
 *   <li>{@link #BY_REQUESTER} — requester UUID → {@link TpRequest} (which
 *       includes the target UUID internally for forward-lookup).</li>
 *   <li>{@link #BY_TARGET} — target UUID → requester UUID (reverse index).</li>
 * </ul>
 *
 * <p>Requests expire after {@value #TIMEOUT_MS} ms if neither accepted nor
 * denied. Expired entries are removed lazily via {@link #purgeExpired()};
 * {@link #cleanupPlayer(UUID)} removes all entries of a single player.</p>
 *
 * <p><b>TO</b>   ({@code /tpa}): requester moves to target.<br>
 * <b>HERE</b> ({@code /tph} / {@code /tpahere}):  target moves to requester.</p>
 */
public class TeleportCommand {

    /**
     * Holds only static state and static command handlers, so it is never instantiated.
     */
    private TeleportCommand() {}

// -------------------------------------------------------------------------
// Request types and state record
// -------------------------------------------------------------------------

    /** Direction of the requested teleport. */
    public enum RequestType { TO, HERE }

    /**
     * All state for a single active request, keyed by requester UUID.
     *
     * @param requesterId the player initiating the request
     * @param targetId    the player who must accept or deny
     * @param type        whether the requester goes TO the target or target comes HERE
     * @param expiresAt   {@link System#currentTimeMillis()} value after which the
     *                    request is considered stale
     */
    private record TpRequest(UUID requesterId, UUID targetId, RequestType type, long expiresAt) {}

// -------------------------------------------------------------------------
// State
// -------------------------------------------------------------------------

    /** Forward index: requester UUID → active request. */
    private static final Map<UUID, TpRequest> BY_REQUESTER = new ConcurrentHashMap<>();

    /**
     * Reverse index: target UUID → requester UUID.
     * Lets us find which request a target is responding to without a full scan.
     */
    private static final Map<UUID, UUID> BY_TARGET = new ConcurrentHashMap<>();

    /** Duration of a pending request before it silently expires (30 seconds). */
    private static final long TIMEOUT_MS = 30_000L;

// -------------------------------------------------------------------------
// Registration
// -------------------------------------------------------------------------

    /**
     * Registers all five teleport-request commands onto the given dispatcher.
     *
     * @param dispatcher the command dispatcher
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // /tpa <target> — requester teleports TO target
        dispatcher.register(
                class_2170.method_9247("tpa")
                        .requires(src -> src.method_43737())
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> sendRequest(ctx.getSource(), class_2186.method_9315(ctx, "target"), RequestType.TO)))
        );

        // /tph <target> — target teleports TO requester (alias of /tpahere)
        dispatcher.register(
                class_2170.method_9247("tph")
                        .requires(src -> src.method_43737())
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> sendRequest(ctx.getSource(), class_2186.method_9315(ctx, "target"), RequestType.HERE)))
        );

        // /tpahere <target> — target teleports TO requester
        dispatcher.register(
                class_2170.method_9247("tpahere")
                        .requires(src -> src.method_43737())
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> sendRequest(ctx.getSource(), class_2186.method_9315(ctx, "target"), RequestType.HERE)))
        );

        // /tpaccept — accept the single pending request directed at the caller
        dispatcher.register(
                class_2170.method_9247("tpaccept")
                        .requires(src -> src.method_43737())
                        .executes(ctx -> acceptRequest(ctx.getSource()))
        );

        // /tpdeny — deny the single pending request directed at the caller
        dispatcher.register(
                class_2170.method_9247("tpdeny")
                        .requires(src -> src.method_43737())
                        .executes(ctx -> denyRequest(ctx.getSource()))
        );
    }

// -------------------------------------------------------------------------
// Command logic
// -------------------------------------------------------------------------

    /**
     * Validates and stores a new teleport request, then notifies both parties.
     *
     * <ul>
     *   <li>Self-targeting is blocked.</li>
     *   <li>Any pre-existing outgoing request from the requester is replaced.</li>
     * </ul>
     *
     * @param source    the command source (must be a player)
     * @param target    the player who must accept the request
     * @param type      {@link RequestType#TO} or {@link RequestType#HERE}
     * @return {@code 1} on success, {@code 0} on failure
     */
    private static int sendRequest(class_2168 source, class_3222 target, RequestType type) {
        // If the source yields no player, nothing is stored and the command reports 0.
        class_3222 requester = source.method_44023();
        if (requester == null) return 0;

        // Players are compared by UUID, not by object identity.
        if (requester.method_5667().equals(target.method_5667())) {
            requester.method_7353(class_2561.method_43470("§cYou can't teleport to yourself."), false);
            return 0;
        }

        // Purging first drops any expired entries from both maps, so the lookup below sees only
        // live requests.
        purgeExpired();

        // Cancel any outgoing request the requester already had before issuing a new one.
        UUID existing = BY_REQUESTER.containsKey(requester.method_5667())
                ? BY_REQUESTER.get(requester.method_5667()).targetId()
                : null;
        // The two-argument remove deletes the reverse entry only while it still points at this
        // requester, so a later request from someone else to that old target is kept.
        if (existing != null) BY_TARGET.remove(existing, requester.method_5667());

        // Example: sent when the clock reads 1_000 ms, the request stays valid until it reads
        // 31_000 ms.
        long expires = System.currentTimeMillis() + TIMEOUT_MS;
        TpRequest req = new TpRequest(requester.method_5667(), target.method_5667(), type, expires);
        // Each requester has at most one outgoing request, and this put replaces any earlier one.
        BY_REQUESTER.put(requester.method_5667(), req);
        // Each target keeps only one requester, so a later request to the same target replaces
        // this reverse entry.
        BY_TARGET.put(target.method_5667(), requester.method_5667());

        // The "30 s" in these messages is written separately from TIMEOUT_MS, so both must change
        // together.
        if (type == RequestType.TO) {
            requester.method_7353(class_2561.method_43470(
                    "§aTeleport request sent to §e" + target.method_5477().getString() + "§a. Expires in 30 s."), false);
            target.method_7353(buildRequestMessage(
                    requester.method_5477().getString(), "wants to teleport to you"), false);
        } else {
            requester.method_7353(class_2561.method_43470(
                    "§aTeleport-here request sent to §e" + target.method_5477().getString() + "§a. Expires in 30 s."), false);
            target.method_7353(buildRequestMessage(
                    requester.method_5477().getString(), "wants to pull you to them"), false);
        }
        return 1;
    }

    /**
     * Accepts the single pending request targeting the caller and performs the teleport.
     *
     * @param source the command source (must be the player being asked)
     * @return {@code 1} on success, {@code 0} if no valid request was found
     */
    private static int acceptRequest(class_2168 source) {
        class_3222 accepter = source.method_44023();
        if (accepter == null) return 0;

        // Purging here means an expired request cannot be accepted, even though no background
        // timer removes it.
        purgeExpired();

        // The reverse index returns the most recent requester to target this player.
        UUID requesterId = BY_TARGET.get(accepter.method_5667());
        if (requesterId == null) {
            accepter.method_7353(class_2561.method_43470("§cYou have no pending teleport requests."), false);
            return 0;
        }

        TpRequest req = BY_REQUESTER.get(requesterId);
        // The request is still valid at exactly expiresAt, matching the strict comparison in
        // purgeExpired.
        if (req == null || req.expiresAt() < System.currentTimeMillis()) {
            // Both entries are removed so the stale reverse entry cannot answer the next
            // /tpaccept.
            clearRequest(requesterId, accepter.method_5667());
            accepter.method_7353(class_2561.method_43470("§cThat teleport request has expired."), false);
            return 0;
        }

        MinecraftServer server = source.method_9211();
        // The requester is looked up by UUID among online players, and null means they are no
        // longer online.
        class_3222 requester = server.method_3760().method_14602(requesterId);
        if (requester == null) {
            clearRequest(requesterId, accepter.method_5667());
            accepter.method_7353(class_2561.method_43470("§cThe requester is no longer online."), false);
            return 0;
        }

        // The request is cleared before teleporting, so a repeated /tpaccept finds nothing to act
        // on.
        clearRequest(requesterId, accepter.method_5667());

        // For TO, the requester takes the accepter's dimension, position and rotation. For HERE,
        // the accepter takes the requester's.
        if (req.type() == RequestType.TO) {
            // Requester moves to target (accepter is the target whose position we use).
            TeleportUtil.teleport(requester, accepter.method_51469(),
                    accepter.method_23317(), accepter.method_23318(), accepter.method_23321(),
                    accepter.method_36454(), accepter.method_36455());
            requester.method_7353(class_2561.method_43470("§aTeleported to §e" + accepter.method_5477().getString() + "§a!"), false);
            accepter.method_7353(class_2561.method_43470("§e" + requester.method_5477().getString() + "§a has teleported to you."), false);
        } else {
            // Target moves to requester.
            TeleportUtil.teleport(accepter, requester.method_51469(),
                    requester.method_23317(), requester.method_23318(), requester.method_23321(),
                    requester.method_36454(), requester.method_36455());
            accepter.method_7353(class_2561.method_43470("§aTeleported to §e" + requester.method_5477().getString() + "§a!"), false);
            requester.method_7353(class_2561.method_43470("§e" + accepter.method_5477().getString() + "§a accepted and teleported to you."), false);
        }
        return 1;
    }

    /**
     * Removes the single pending inbound request and notifies both parties.
     *
     * @param source the command source (must be the player being asked)
     * @return {@code 1} on success, {@code 0} if no pending request existed
     */
    private static int denyRequest(class_2168 source) {
        class_3222 denier = source.method_44023();
        if (denier == null) return 0;

        // No purge runs before this, so a request that has expired but is still stored can be
        // denied. Removing the reverse entry first gives the requester to clear next.
        UUID requesterId = BY_TARGET.remove(denier.method_5667());
        if (requesterId == null) {
            denier.method_7353(class_2561.method_43470("§cYou have no pending teleport requests."), false);
            return 0;
        }

        // The requester's forward entry is removed unconditionally, even if it now names a
        // different target.
        BY_REQUESTER.remove(requesterId);
        denier.method_7353(class_2561.method_43470("§cTeleport request denied."), false);

        MinecraftServer server = source.method_9211();
        class_3222 requester = server.method_3760().method_14602(requesterId);
        // The requester is told only if they are online, but the deny still counts as a success
        // either way.
        if (requester != null) {
            requester.method_7353(class_2561.method_43470(
                    "§c" + denier.method_5477().getString() + " denied your teleport request."), false);
        }
        return 1;
    }

// -------------------------------------------------------------------------
// Message building
// -------------------------------------------------------------------------

    /**
     * Builds the actionable request notification sent to the target.
     *
     * <p>The message contains:</p>
     * <ul>
     *   <li>A green/bold Accept button bound to {@code /tpaccept}.</li>
     *   <li>A red/bold Deny button bound to {@code /tpdeny}.</li>
     * </ul>
     *
     * @param requesterName name of the player sending the request
     * @param actionDesc    human-readable description of what the requester wants
     * @return the composed message component
     */
    private static class_5250 buildRequestMessage(String requesterName, String actionDesc) {
        // The surrounding spaces keep the Accept button apart from the description and from the
        // Deny button.
        class_5250 accept = class_2561.method_43470(" [✔ Accept] ").method_27694(s -> s
                .method_10977(class_124.field_1060)
                .method_10982(true)
                .method_10958(new class_2558(class_2558.class_2559.field_11750, "/tpaccept"))
                .method_10949(new class_2568(class_2568.class_5247.field_24342,
                        class_2561.method_43470("Click to accept").method_27692(class_124.field_1060))));

        class_5250 deny = class_2561.method_43470("[✘ Deny]").method_27694(s -> s
                .method_10977(class_124.field_1061)
                .method_10982(true)
                .method_10958(new class_2558(class_2558.class_2559.field_11750, "/tpdeny"))
                .method_10949(new class_2568(class_2568.class_5247.field_24342,
                        class_2561.method_43470("Click to deny").method_27692(class_124.field_1061))));

        // Starts from an empty component so each appended part keeps its own colour: the name
        // yellow, the description green, and then the two buttons.
        return class_2561.method_43473()
                .method_10852(class_2561.method_43470(requesterName).method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" " + actionDesc + ".").method_27692(class_124.field_1060))
                .method_10852(accept)
                .method_10852(deny);
    }

// -------------------------------------------------------------------------
// Helpers
// -------------------------------------------------------------------------

    /**
     * Removes all pending requests involving the given player from both the
     * requester-keyed and target-keyed maps.
     *
     * @param playerId the UUID of the player
     */
    public static void cleanupPlayer(UUID playerId) {
        // Player was the one who sent the request.
        TpRequest outgoing = BY_REQUESTER.remove(playerId);
        // Conditional remove: the target's reverse entry is dropped only if it still points at
        // this player.
        if (outgoing != null) BY_TARGET.remove(outgoing.targetId(), playerId);

        // Player was the target of someone else's request.
        UUID incomingFrom = BY_TARGET.remove(playerId);
        // Dropping the requester's forward entry cancels their whole outgoing request.
        if (incomingFrom != null) BY_REQUESTER.remove(incomingFrom);
    }

    /**
     * Removes a request from both index maps.
     *
     * @param requesterId UUID of the player who sent the request
     * @param targetId    UUID of the player who was being asked
     */
    private static void clearRequest(UUID requesterId, UUID targetId) {
        // Both removals are unconditional, so callers must pass the requester and target of the
        // same request.
        BY_REQUESTER.remove(requesterId);
        BY_TARGET.remove(targetId);
    }

    /**
     * Scans {@link #BY_REQUESTER} and removes any entries whose
     * {@code expiresAt} timestamp has passed, keeping {@link #BY_TARGET}
     * consistent at the same time.
     *
     * <p>This is a lazy expiry strategy (called from {@link #sendRequest} and
     * {@link #acceptRequest} rather than on a background timer).</p>
     */
    private static void purgeExpired() {
        long now = System.currentTimeMillis();
        // Expired forward entries are removed in one pass, and each removal also clears the
        // matching reverse entry.
        BY_REQUESTER.entrySet().removeIf(e -> {
            // Strict less-than, so an entry is kept at exactly expiresAt, just as in
            // acceptRequest.
            if (e.getValue().expiresAt() < now) {
                // Conditional remove, so a newer requester to the same target is not cleared.
                BY_TARGET.remove(e.getValue().targetId(), e.getKey());
                return true;
            }
            return false;
        });
    }
}
