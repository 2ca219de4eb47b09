/*
 * Part of the replacement of AgentWeb 1.x (com.just.library, which no registry serves).
 */
package com.just.library;

/** Pauses, resumes and destroys the page with its screen. */
public interface WebLifeCycle {
    void onPause();

    void onResume();

    void onDestroy();
}
