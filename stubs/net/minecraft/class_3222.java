/*
 * Stand-in for Minecraft's ServerPlayerEntity (class_3222), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

/** A player with an offline-style UUID, a world, a position and facing, and the messages it receives. */
public class class_3222 extends class_1309 {

    private final String name;
    private final UUID uuid;
    private class_3218 world;
    private double x, y, z;
    private float yaw, pitch;

    /** (host) Whether the player holds a totem of undying, which saves it from the next death. */
    public boolean totem;

    /** (host) Messages received and not yet shown by the launcher. */
    public final List<class_2561> messages = new ArrayList<>();

    /** (host) A player that is placed in a world by its first teleport. */
    public class_3222(String name) {
        this.name = name;
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** getUuid */
    public UUID method_5667() {
        return uuid;
    }

    /** getName */
    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    /** getX */
    public double method_23317() {
        return x;
    }

    /** getY */
    public double method_23318() {
        return y;
    }

    /** getZ */
    public double method_23321() {
        return z;
    }

    /** getYaw */
    public float method_36454() {
        return yaw;
    }

    /** getPitch */
    public float method_36455() {
        return pitch;
    }

    /** getServerWorld */
    public class_3218 method_51469() {
        return world;
    }

    /** sendMessage */
    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    /** teleport, with absolute values only: the mod passes no relative flags. */
    public boolean method_48105(class_3218 world, double x, double y, double z, Set<class_2709> flags, float yaw, float pitch) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
        return true;
    }
}
