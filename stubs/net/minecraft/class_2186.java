/*
 * Stand-in for Minecraft's EntityArgumentType (class_2186), part of the host, which is not to be had here: a plain
 * stand-in that lets the mod run on the stand-in server and in tests.
 */
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

/** Takes a player's name; the player is looked up when the command asks for it. */
public class class_2186 implements ArgumentType<String> {

    /** player */
    public static class_2186 method_9305() {
        return new class_2186();
    }

    /** getPlayer */
    public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        class_3222 player = context.getSource().method_9211().method_3760().getPlayer(playerName);
        if (player == null) throw new CommandSyntaxException("No player was found named " + playerName);
        return player;
    }

    @Override
    public String parse(String word) {
        return word;
    }
}
