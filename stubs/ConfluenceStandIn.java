// Stand-in for Confluence's page rendering: runs the macros atlassian-plugin.xml registers in wiki text from standard input.
import com.atlassian.renderer.RenderContext;
import com.atlassian.renderer.v2.macro.BaseMacro;
import java.util.*;
import java.util.regex.*;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.*;

public class ConfluenceStandIn {
    public static void main(String[] args) throws Exception {
        NodeList registered = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(ConfluenceStandIn.class.getResourceAsStream("/atlassian-plugin.xml")).getElementsByTagName("macro");
        Map<String, String> classes = new HashMap<>();
        for (int i = 0; i < registered.getLength(); i++) {
            Element macro = (Element) registered.item(i);
            classes.put(macro.getAttribute("name"), macro.getAttribute("class"));
        }
        Matcher m = Pattern.compile("\\{(\\w+)(?::([^}]*))?\\}(.*?)\\{\\1\\}", Pattern.DOTALL).matcher(new String(System.in.readAllBytes()));
        StringBuffer page = new StringBuffer();
        while (m.find()) {
            // Names with no registered macro stay as raw text in this stub, whereas Confluence
            // shows an unknown-macro error.
            if (!classes.containsKey(m.group(1))) continue;
            Map<String, String> parameters = new HashMap<>();
            for (String pair : m.group(2) == null ? new String[0] : m.group(2).split("\\|"))
                parameters.put(pair.split("=")[0], pair.substring(pair.indexOf('=') + 1));
            BaseMacro macro = (BaseMacro) Class.forName(classes.get(m.group(1))).getDeclaredConstructor().newInstance();
            // This stub passes a fresh empty RenderContext, whereas Confluence passes the page's
            // context.
            m.appendReplacement(page, Matcher.quoteReplacement(macro.execute(parameters, m.group(3), new RenderContext())));
        }
        System.out.print(m.appendTail(page));
    }
}
