/*
 * Stand-in for Minecraft's PositionFlag (class_2709), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

/** Only used as a type: the mod's teleports pass an empty set, meaning absolute values. */
public enum class_2709 {}
