package cn.zalreria.iprotect.utils;

public class CBuildConfig {
    /**
     * native library name
     */
    public static String libraryName = "iProtectSCB";
}
