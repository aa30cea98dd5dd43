/*
 * Stand-in for Minecraft's LivingEntity (class_1309), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

public abstract class class_1309 {}
