// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package extensions;

/** The layout extensions. */
public class ExtensionController {
}
