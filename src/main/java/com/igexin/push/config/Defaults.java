/*
 * Holds a static string "none" that is not final, so any caller can reassign it.
 */
package com.igexin.push.config;

public class Defaults {
   public static String noneValue = "none";
}
