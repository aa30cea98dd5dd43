/*
 * Stand-in for Brigadier's Command, which no registry here serves: a small working replacement
 * written for this project's stand-in server and tests.
 */
package com.mojang.brigadier;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

@FunctionalInterface
public interface Command<S> {
    int run(CommandContext<S> context) throws CommandSyntaxException;
}
