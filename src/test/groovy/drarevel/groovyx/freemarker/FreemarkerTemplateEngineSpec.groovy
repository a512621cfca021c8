/*
 * Tests that the engine returns plain text unchanged, fills in values from a binding map, and runs
 * a directive registered through put, including one whose parameter is itself interpolated. Each
 * test calls render, which compiles the template string, applies the binding and collects the
 * output as a string.
 */
package drarevel.groovyx.freemarker

import freemarker.core.Environment
import freemarker.core.InvalidReferenceException
import freemarker.template.TemplateDirectiveBody
import freemarker.template.TemplateDirectiveModel
import freemarker.template.TemplateException
import freemarker.template.TemplateModel
import org.junit.Test

import java.io.IOException
import java.io.StringReader
import java.io.StringWriter

class FreemarkerTemplateEngineSpec {

    /**
     * JUnit builds a fresh instance per test, so directives put in one test never leak into
     * another.
     */
    private FreemarkerTemplateEngine engine = new FreemarkerTemplateEngine()

    @Test
    void rendering_a_template_without_markup_returns_the_unmodified_input() {
        assert render('no-markup') == 'no-markup'
    }

    @Test
    void rendering_with_string_interpolation() {
        assert render(who: 'World', 'Hello ${who}!') == 'Hello World!'
    }

    @Test
    void rendering_with_custom_tag() {
        engine.put "hello", new HelloDirective()
        assert render('<@hello who="World"></@hello>') == 'Hello World!'
    }

    @Test
    void rendering_with_custom_tag_and_string_interpolation() {
        engine.put("hello", new HelloDirective())
        // The interpolation inside the attribute is resolved from the binding before the directive
        // runs, so it receives World.
        assert render(who: 'World', '<@hello who="${who}"></@hello>') == 'Hello World!'
    }

    @Test(expected = InvalidReferenceException)
    void a_directive_put_on_another_engine_is_not_seen() {
        new FreemarkerTemplateEngine().put("hello", new HelloDirective())
        render('<@hello who="World"></@hello>')
    }

    private String render(String templateString) {
        // An empty binding is enough here because these templates reference no variables.
        render(Collections.emptyMap(), templateString)
    }

    private String render(Map binding, String templateString) {
        StringWriter out = new StringWriter()
        engine.createTemplate(new StringReader(templateString)).make(binding).writeTo(out)
        return out.toString()
    }

    private static class HelloDirective implements TemplateDirectiveModel {

        void execute(Environment env, Map params, TemplateModel[] loopVars, TemplateDirectiveBody body) throws TemplateException, IOException {
            // The body and loop variables are ignored; only the greeting built from the who
            // parameter is written.
            env.out << "Hello ${params.get('who')}!"
        }

    }

}
