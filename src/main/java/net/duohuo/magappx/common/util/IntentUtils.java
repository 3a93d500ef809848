/*
 * Request codes that let a result handler tell which started screen answered.
 */
package net.duohuo.magappx.common.util;

public class IntentUtils {
    public static final int code_select_name = 0x2001;
    public static final int code_select_name_click = 0x2002;
    public static final int code_start_simple_edit = 0x2003;
}
