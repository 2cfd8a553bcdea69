/*
 * Checks the HTML the asciimath macro returns for inline and block display. The render helper puts
 * display and label into the parameter map, then calls execute with the body and an empty
 * RenderContext.
 */
package uk.ac.ed.ph.confluence.asciimath;

import static org.junit.Assert.assertEquals;

import com.atlassian.renderer.RenderContext;
import java.util.HashMap;
import java.util.Map;
import org.junit.Test;

public class ASCIIMathMacroTest {
    private static final String BLOCK = "<div class='math-container'>";
    /**
     * EQUATION also closes the div that BLOCK opens, so each block result is BLOCK, an optional
     * label, then EQUATION.
     */
    private static final String EQUATION = "<div class='math-equation' id='asciimath' name='asciimath'>`x`</div></div>";

    private static String render(String display, String label, String body) throws Exception {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("display", display);
        parameters.put("label", label);
        return new ASCIIMathMacro().execute(parameters, body, new RenderContext());
    }

    @Test
    public void inlineLabelFollowsEquationAndEscapesHtml() throws Exception {
        // The label follows the equation after a no-break space, and both label and body come out
        // HTML-escaped.
        String inline = "<span id='asciimath' name='asciimath'>`a&lt;b`</span>&#160;<span class='inline-math-label'>[1&amp;2]</span>";
        assertEquals(inline, render(null, "1&2", "a<b"));
        // Only the exact lowercase "block" gives block output; null and "Block" both render
        // inline.
        assertEquals(inline, render("Block", "1&2", "a<b"));
    }

    @Test
    public void blockLabelComesBeforeEquationUnlessEmpty() throws Exception {
        assertEquals(BLOCK + "<span class='math-label'>[1]</span>" + EQUATION, render("block", "1", "x"));
        // An empty label drops the label span entirely.
        assertEquals(BLOCK + EQUATION, render("block", "", "x"));
    }
}
