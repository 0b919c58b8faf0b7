/*
 * An empty interface that declares no methods for implementers.
 */
package cn.zalreria.iprotect.plugin;

public interface CKeyBoardUpdateInterface {
}
