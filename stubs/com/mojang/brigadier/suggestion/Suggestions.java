// Stand-in of Brigadier's Suggestions (served by no registry here): suggested texts.
package com.mojang.brigadier.suggestion;
import java.util.*;
public class Suggestions {
    public final List<String> list;
    public Suggestions(List<String> list) { this.list = list; }
}
