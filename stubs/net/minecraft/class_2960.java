/*
 * Stand-in for Minecraft's Identifier (class_2960), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public record class_2960(String namespace, String path) {

    /** Parses "namespace:path" ("minecraft" when no namespace is given); throws on a malformed id. */
    public static class_2960 method_60654(String id) {
        int colon = id.indexOf(':');
        class_2960 parsed = colon < 0 ? new class_2960("minecraft", id)
                : new class_2960(id.substring(0, colon), id.substring(colon + 1));
        if (!parsed.namespace.matches("[a-z0-9_.-]+") || !parsed.path.matches("[a-z0-9_./-]+")) {
            throw new IllegalArgumentException("Malformed identifier: " + id);
        }
        return parsed;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
