// Renders a template through the engine, with a directive put on it and a value from the binding.
import drarevel.groovyx.freemarker.FreemarkerTemplateEngine
import freemarker.template.TemplateDirectiveModel

def engine = new FreemarkerTemplateEngine()
engine.put('hello', { env, params, loopVars, body -> env.out << "Hello ${params.who}!" } as TemplateDirectiveModel)
def out = new StringWriter()
engine.createTemplate(new StringReader('<@hello who="${who}"/> from ${place}.')).make(who: 'World', place: 'Groovy').writeTo(out)
println out
