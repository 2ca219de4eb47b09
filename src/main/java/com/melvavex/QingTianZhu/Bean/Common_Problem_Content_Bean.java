/*
 * Holds a single content string, exposed only through its getter.
 */
package com.melvavex.QingTianZhu.Bean;

public class Common_Problem_Content_Bean {
    private String content;

    public String getContent() { return content; }
}
