/*
 * Stand-in for Brigadier's ArgumentType, which no registry here serves: a small working
 * replacement written for this project's stand-in server and tests. Arguments are single words.
 */
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    T parse(String word) throws CommandSyntaxException;
}
