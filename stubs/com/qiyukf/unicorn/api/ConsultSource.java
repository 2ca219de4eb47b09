/*
 * Part of the stand-in for the Qiyu customer-service SDK (a remote service that no registry
 * serves): where a chat was opened from.
 */
package com.qiyukf.unicorn.api;

public class ConsultSource {
    public final String title;

    public ConsultSource(String uri, String title, String custom) {
        this.title = title;
    }
}
