// Stand-in for Confluence's renderer API: the error a macro raises.
package com.atlassian.renderer.v2.macro;

public class MacroException extends Exception {
}
