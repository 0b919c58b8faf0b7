/*
 * Holds no members; the private constructor keeps any instance from being made.
 */
package cn.zalreria.iprotect.pay;

public class AssetsViewHelper {
    private AssetsViewHelper(){}
}
