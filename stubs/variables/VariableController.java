// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package variables;

import java.util.HashMap;
import java.util.Map;

/** The variables of a layout, by name. */
public final class VariableController {
    private final Map<String, Variable> variables = new HashMap<>();

    /**
     * Always returns null in this stub, since nothing fills the map, unlike DivKit, which returns
     * declared variables.
     */
    public Variable getVariable(String name) {
        return variables.get(name);
    }
}
