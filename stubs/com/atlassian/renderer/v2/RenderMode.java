// Stand-in for Confluence's renderer API: how a macro's body is rendered.
package com.atlassian.renderer.v2;

public class RenderMode {
    public static final RenderMode NO_RENDER = new RenderMode();
}
