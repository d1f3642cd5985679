// Part of the stand-in for the app's backend (see Backend): reads the GraphQL documents the app's
// Apollo operations send (no fragments, as the app has none) and shapes an answer to the fields
// they select.
package stubs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

final class GraphQL {

    /** One selected field: its name, its argument values and the fields selected under it. */
    static final class Field {
        String alias, name;
        final Map<String, Object> args = new LinkedHashMap<>();
        List<Field> selection;
    }

    /** The operation type ("query", "mutation", "subscription") and its root fields. */
    static final class Operation {
        String type = "query";
        List<Field> fields;
    }

    private final String text;
    private final Map<String, Object> variables;
    private int pos;

    private GraphQL(String text, Map<String, Object> variables) {
        this.text = text;
        this.variables = variables;
    }

    static Operation parse(String document, Map<String, Object> variables) {
        GraphQL parser = new GraphQL(document, variables);
        Operation operation = new Operation();
        parser.skipSpace();
        if (parser.peek() != '{') {
            operation.type = parser.name();
            parser.skipSpace();
            if (Character.isLetter(parser.peek()) || parser.peek() == '_') parser.name();
            parser.skipSpace();
            if (parser.peek() == '(') parser.skipGroup('(', ')');
        }
        operation.fields = parser.selection();
        return operation;
    }

    /** The value with only the selected fields, and __typename from the value or the field name. */
    @SuppressWarnings("unchecked")
    static Object project(Object value, List<Field> selection, String typeName) {
        if (value == null || selection == null) return value;
        if (value instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object item : (List<Object>) value) out.add(project(item, selection, typeName));
            return out;
        }
        Map<String, Object> map = (Map<String, Object>) value;
        Map<String, Object> out = new LinkedHashMap<>();
        for (Field field : selection) {
            if (field.name.equals("__typename")) {
                Object type = map.get("__typename");
                out.put(field.alias, type != null ? type : typeName);
            } else {
                Object child = map.get(field.name);
                // A field with arguments (first, offset, uid…) is stored as a function of them.
                if (child instanceof Function) child = ((Function<Map<String, Object>, Object>) child).apply(field.args);
                out.put(field.alias, project(child, field.selection, typeName(field.name)));
            }
        }
        return out;
    }

    static String typeName(String fieldName) {
        return Character.toUpperCase(fieldName.charAt(0)) + fieldName.substring(1);
    }

    private List<Field> selection() {
        expect('{');
        List<Field> fields = new ArrayList<>();
        while (true) {
            skipSpace();
            if (peek() == '}') {
                pos++;
                return fields;
            }
            Field field = new Field();
            field.name = name();
            skipSpace();
            if (peek() == ':') {
                pos++;
                skipSpace();
                field.alias = field.name;
                field.name = name();
                skipSpace();
            } else {
                field.alias = field.name;
            }
            if (peek() == '(') {
                pos++;
                while (true) {
                    skipSpace();
                    if (peek() == ')') {
                        pos++;
                        break;
                    }
                    String arg = name();
                    skipSpace();
                    expect(':');
                    field.args.put(arg, value());
                }
                skipSpace();
            }
            // Directives are read and then dropped, so a field marked @skip(if: true) or
            // @include(if: false) is still selected and answered here, unlike the GraphQL spec,
            // under which those directives leave the field out.
            while (peek() == '@') {
                pos++;
                name();
                skipSpace();
                if (peek() == '(') skipGroup('(', ')');
                skipSpace();
            }
            if (peek() == '{') field.selection = selection();
            fields.add(field);
        }
    }

    private Object value() {
        skipSpace();
        char c = peek();
        if (c == '$') {
            pos++;
            return variables == null ? null : variables.get(name());
        }
        if (c == '"') {
            StringBuilder s = new StringBuilder();
            pos++;
            while (text.charAt(pos) != '"') {
                if (text.charAt(pos) == '\\') pos++;
                s.append(text.charAt(pos++));
            }
            pos++;
            return s.toString();
        }
        if (c == '[') {
            pos++;
            List<Object> list = new ArrayList<>();
            while (true) {
                skipSpace();
                if (peek() == ']') {
                    pos++;
                    return list;
                }
                list.add(value());
            }
        }
        if (c == '{') {
            pos++;
            Map<String, Object> object = new LinkedHashMap<>();
            while (true) {
                skipSpace();
                if (peek() == '}') {
                    pos++;
                    return object;
                }
                String key = name();
                skipSpace();
                expect(':');
                object.put(key, value());
            }
        }
        if (c == '-' || Character.isDigit(c)) {
            int start = pos++;
            while (pos < text.length() && "0123456789.eE+-".indexOf(text.charAt(pos)) >= 0) pos++;
            String number = text.substring(start, pos);
            return number.matches("-?\\d+") ? (Object) Long.parseLong(number) : (Object) Double.parseDouble(number);
        }
        String word = name();
        if (word.equals("true") || word.equals("false")) return Boolean.parseBoolean(word);
        return word.equals("null") ? null : word;
    }

    private String name() {
        int start = pos;
        while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_')) pos++;
        if (start == pos) throw new IllegalArgumentException("Syntax error at " + pos + " in " + text);
        return text.substring(start, pos);
    }

    private void skipGroup(char open, char close) {
        int depth = 0;
        do {
            char c = text.charAt(pos++);
            if (c == open) depth++;
            if (c == close) depth--;
        } while (depth > 0);
    }

    private void expect(char c) {
        skipSpace();
        if (peek() != c) throw new IllegalArgumentException("Expected " + c + " at " + pos + " in " + text);
        pos++;
    }

    private char peek() {
        return pos < text.length() ? text.charAt(pos) : 0;
    }

    private void skipSpace() {
        while (pos < text.length() && (Character.isWhitespace(text.charAt(pos)) || text.charAt(pos) == ',')) pos++;
    }
}
