// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package evaluation;

import variables.VariableController;

/** What an expression is evaluated against. */
public final class EvaluationContext {
    public VariableController variableController;
}
