/*
 * Stand-in for Brigadier's CommandSyntaxException, which no registry here serves: a small working
 * replacement written for this project's stand-in server and tests.
 */
package com.mojang.brigadier.exceptions;

public class CommandSyntaxException extends Exception {

    public CommandSyntaxException(String message) {
        super(message);
    }
}
