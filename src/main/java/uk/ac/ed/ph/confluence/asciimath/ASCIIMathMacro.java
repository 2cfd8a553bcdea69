package uk.ac.ed.ph.confluence.asciimath;

import com.atlassian.renderer.RenderContext;
import com.atlassian.renderer.v2.RenderMode;
import com.atlassian.renderer.v2.macro.BaseMacro;
import com.atlassian.renderer.v2.macro.MacroException;
import com.opensymphony.util.TextUtils;

import java.util.Map;

import org.apache.log4j.Category;

/**
 * A macro that turns ASCIIMath into MathJax-friendly markup
 *
 */
public class ASCIIMathMacro extends BaseMacro {

    private static final Category log = Category.getInstance(ASCIIMathMacro.class);

    private static final String DISPLAY_INLINE = "inline";
    private static final String DISPLAY_BLOCK = "block";

    public boolean isInline() {
        return true;
    }

    public boolean hasBody() {
        return true;
    }

    public RenderMode getBodyRenderMode() {
        // The body arrives unrendered, so ASCIIMath source such as * or _ is not turned into wiki
        // markup before it reaches execute.
        return RenderMode.NO_RENDER;
    }

    public String execute(Map parameters, String body, RenderContext renderContext) throws MacroException {
        String displayType = DISPLAY_INLINE; // just to make things obvious
        String eqnlabel = "";
        boolean labelled = false;

	// get parameters
        if (TextUtils.stringSet( (String) parameters.get("display") ))
            displayType = (String) parameters.get("display");

        // A missing or empty label leaves labelled false, so no label span is written.
        if (TextUtils.stringSet( (String) parameters.get("label") )) {
            labelled = true;
            eqnlabel = (String) parameters.get("label");
        }

        // escape user-supplied text before placing it in HTML
        String safeBody = TextUtils.htmlEncode(body);
        String safeLabel = TextUtils.htmlEncode(eqnlabel);

	// Only the exact, case-sensitive value "block" selects the block layout; any other display
	// value, including an unknown one, renders inline.
	StringBuffer out = new StringBuffer();

	// setup display
	if (displayType.equals(DISPLAY_BLOCK)) {
            // contain the math in some divs
            out.append("<div class='math-container'>");
            
            // display the label with the equation
            if (labelled) {
                out.append("<span class='math-label'>["+safeLabel+"]</span>");
            }

            // insert MathJax-friendly markup
            // NOTE: surrounding backticks triggers MathJax to process this div
            out.append("<div class='math-equation' id='asciimath' name='asciimath'>`" + safeBody + "`</div>");

            out.append("</div>");
	} else {
            // insert MathJax-friendly markup
            // NOTE: surrounding backticks triggers MathJax to process this span
            out.append("<span id='asciimath' name='asciimath'>`" + safeBody + "`</span>");
            
            // Inline labels follow the equation after a non-breaking space, whereas block labels
            // come before it.
            if (labelled) {
                out.append("&#160;<span class='inline-math-label'>["+safeLabel+"]</span>");
            }
	}
        
        return out.toString();
    }

}
