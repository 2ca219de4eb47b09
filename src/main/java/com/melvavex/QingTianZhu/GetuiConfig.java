/*
 * Holds one permission-name string constant in a nested holder class.
 */
package com.melvavex.QingTianZhu;

public final class GetuiConfig {
  public static final class PermissionNames {
    public static final String GETUI_PERMISSION = "getui.permission.GetuiService.com.jinyinglc.android";
  }
}
