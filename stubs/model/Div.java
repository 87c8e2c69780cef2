// Stand-in for DivKit (bundled in the Yandex Mobile Ads SDK), which is not served here.
package model;

/** A layout node. */
public class Div {
}
