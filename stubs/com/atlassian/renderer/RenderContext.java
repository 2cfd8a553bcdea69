// Stand-in for Confluence's renderer API: the context a page is rendered in.
package com.atlassian.renderer;

public class RenderContext {
}
