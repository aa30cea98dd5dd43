/*
 * Stand-in for Minecraft's CommandRegistryAccess (class_7157), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public interface class_7157 {}
