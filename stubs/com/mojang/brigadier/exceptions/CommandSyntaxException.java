// Stand-in of Brigadier's CommandSyntaxException (served by no registry here): command error.
package com.mojang.brigadier.exceptions;
public class CommandSyntaxException extends Exception {
    public CommandSyntaxException(String message) { super(message); }
}
