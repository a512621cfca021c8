/*
 * A Groovy TemplateEngine that renders FreeMarker templates. Values put on the engine, such as
 * directives, are shared by every template that this engine creates.
 */
package drarevel.groovyx.freemarker

import freemarker.template.Configuration
import groovy.text.Template
import groovy.text.TemplateEngine

class FreemarkerTemplateEngine extends TemplateEngine {

    private final Configuration configuration = new Configuration(Configuration.VERSION_2_3_34)

    void put(String name, Object value) {
        configuration.setSharedVariable(name, value)
    }

    Template createTemplate(Reader reader) {
        freemarker.template.Template template = new freemarker.template.Template(null, reader, configuration)
        // make() and make(binding) both land here; writeTo processes the template into the writer.
        return { Map binding = [:] -> { Writer out -> template.process(binding, out) }.asWritable() } as Template
    }

}
